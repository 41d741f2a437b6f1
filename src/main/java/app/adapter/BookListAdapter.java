/*
 * Binds textbook entries (view type 3) and native ad views (type 2) into recycler rows. A book row
 * shows the book name on the book's colour, followed by either done/total progress or, when every
 * item is done, a check glyph in the icon font. A completed book also triggers a NetService
 * achievement check for that book under the traced publisher. Ad rows are attached the same way as
 * in the article list.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;

import app.ad.AdManager;
import listitem.MultiItem;
import app.net.IconFontManager;
import app.net.NetService;
import app.trace.TraceSource;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 教材列表适配器
 */
public abstract class BookListAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> implements TraceSource {

    public BookListAdapter(List<MultiItem> data) {
        super(data);
        // 3: 教材, 2: 广告
        addItemType(3, R.layout.list_item_book);
        addItemType(2, R.layout.item_express_ad);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 3:
                // The cast relies on every type-3 item carrying a JiaoCaiCode.
                JiaoCaiCode code = (JiaoCaiCode) item.getData();
                bindBookCode(helper, code);
                break;
            case 2:
                View expressADView = (View) item.getData();
                if (expressADView != null) {
                    ViewGroup adContainer = (ViewGroup) helper.getView(R.id.express_ad_container);
                    // If this exact view is already attached, the row is already correct and
                    // nothing is re-added.
                    if (adContainer.getChildCount() > 0) {
                        if ((adContainer.getChildAt(0) == expressADView)) {
                            return;
                        }
                    }
                    if (adContainer.getChildCount() > 0) {
                        adContainer.removeAllViews();
                    }

                    // A recycled row may still hold the ad view, so it is detached first; addView
                    // would throw on a view that still has a parent.
                    if (expressADView.getParent() != null) {
                        ((ViewGroup) expressADView.getParent()).removeView(expressADView);
                    }
                    adContainer.addView(expressADView);
                    // With GdtAdProvider this renders the attached native view.
                    AdManager.getProvider().destroyAd(expressADView);
                }
                break;
        }
    }

    public void bindBookCode(BaseViewHolder helper, JiaoCaiCode item) {
        TextView main_name = (TextView) helper.getView(R.id.txt_name);
        main_name.setBackgroundColor(main_name.getResources().getColor(item.getBgColor()));
        main_name.setTextColor(main_name.getResources().getColor(R.color.whitesmoke));

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(item.getName());
        int cnt = item.getCount();
        int doneCnt = item.getDoneCount();
        // A book counts as complete only when the counts match and are non-zero. For example, 12
        // of 12 shows the check, 11 of 12 shows "11/12", and 0 of 0 shows "0/0".
        if (cnt == doneCnt && cnt != 0) {
            spanUtils.append(main_name.getContext().getString(R.string.fa_check))
                    .setTypeface(IconFontManager.getInstance().getTypeface())
                    .setFontSize(24, true);
            // Sent every time a completed book row is bound; the result is handled by
            // CodeSyncCallback.
            NetService.getInstance().checkAchieveByBook(getTrace().getPublish().getCode(),
                    item.getCode(), new CodeSyncCallback(this));
        } else {
            spanUtils.append(doneCnt + "/" + cnt).setFontSize(16, true);
        }

        main_name.setText(spanUtils.create());
    }
}
