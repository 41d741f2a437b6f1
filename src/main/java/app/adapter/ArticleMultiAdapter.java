/*
 * Binds a mixed list of articles (view type 4) and native ad views (type 2) into recycler rows.
 * Each row's payload comes from MultiItem.getData and is cast according to the row type. An
 * article row shows the title, the description, an image loaded with Glide from a URL built by
 * NetService, and the creation time cut down to its date.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.util.AbDateUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.model.ArticleItem;

import app.ad.AdManager;
import listitem.MultiItem;
import app.net.NetService;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 文章适配器
 */
public class ArticleMultiAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public ArticleMultiAdapter(List<MultiItem> data) {
        super(data);
        // 4: 文章, 2: 广告
        addItemType(4, R.layout.article_item);
        addItemType(2, R.layout.item_express_ad);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 4:
                // The cast relies on every type-4 item carrying an ArticleItem.
                ArticleItem articleItem = (ArticleItem) item.getData();
                helper.setText(R.id.txtTitle, articleItem.getTitle());
                helper.setText(R.id.txtDescription, articleItem.getDescription());

                String url = NetService.getInstance().getUrl(articleItem.getUrl());
                Glide.with(helper.itemView.getContext()).load(url).into((ImageView) helper.getView(R.id.ivIcon));

                //创建时间取日期
                Date dt = AbDateUtil.getDateByFormat(articleItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                // Parses the full "yyyy-MM-dd HH:mm:ss" timestamp and formats only the
                // "yyyy-MM-dd" part; the url variable is reused to hold this text.
                url = AbDateUtil.getStringByFormat(dt, "yyyy-MM-dd");
                helper.setText(R.id.txtTime, url);
                break;
            case 2:
                View expressADView = (View) item.getData();
                if (expressADView != null) {
                    ViewGroup adContainer = (ViewGroup) helper.getView(R.id.express_ad_container);
                    // If the container already holds this exact view, the row is already correct,
                    // and returning early avoids detaching and re-adding it on every rebind.
                    if (adContainer.getChildCount() > 0) {
                        if ((adContainer.getChildAt(0) == expressADView)) {
                            return;
                        }
                    }
                    if (adContainer.getChildCount() > 0) {
                        adContainer.removeAllViews();
                    }

                    // A view can have only one parent, and a recycled row may still hold it, so it
                    // is detached first; otherwise addView would throw.
                    if (expressADView.getParent() != null) {
                        ((ViewGroup) expressADView.getParent()).removeView(expressADView);
                    }
                    adContainer.addView(expressADView);
                    // With GdtAdProvider this renders the native view now that it is attached,
                    // rather than releasing it.
                    AdManager.getProvider().destroyAd(expressADView);
                }
                break;
        }
    }
}
