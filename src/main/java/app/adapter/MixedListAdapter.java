/*
 * Binds a mixed list in which view type 1 shows a character through FontManager and view type 2
 * hosts a prebuilt ad View carried in the item's data. BaseMultiItemQuickAdapter picks the layout
 * from the registered type and calls convert to fill it.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnoto.writing.R;

import app.ad.AdManager;
import listitem.MultiItem;
import app.net.FontManager;

import java.util.List;

public class MixedListAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

	public MixedListAdapter(List<MultiItem> list) {
		super(list);
		// 类型 1 为汉字格，类型 2 为模板广告
		addItemType(1, R.layout.griditem);
		addItemType(2, R.layout.item_express_ad);
	}

	@Override
	public void convert(BaseViewHolder holder, MultiItem item) {
		int itemType = holder.getItemViewType();
		switch (itemType) {
			case 1:
				TextView tv = holder.getView(R.id.tvChar);
				FontManager.getInstance().setTextWithFont(tv, item.getData().toString());
				break;
			case 2:
				Object adView = item.getData();
				// An ad item without a view leaves the container as it was.
				if (adView == null) return;
				View expressView = (View) adView;
				ViewGroup container = holder.getView(R.id.express_ad_container);
				if (container.getChildCount() > 0 && container.getChildAt(0) == expressView) {
					// 该view已经展示给用户了，无需再关注
					return;
				}
				if (container.getChildCount() > 0)
					container.removeAllViews();
				// A View can have only one parent, so it is detached from whichever container held
				// it before; addView would otherwise throw.
				if (expressView.getParent() != null)
					((ViewGroup) expressView.getParent()).removeView(expressView);
				container.addView(expressView);
				// This runs only when the view has just been attached, because a repeat bind of
				// the same view returns earlier.
				AdManager.getProvider().onExpressAdAttached(expressView);
				break;
		}
	}
}
