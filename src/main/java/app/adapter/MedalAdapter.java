/*
 * Binds each MedalItem to its list row: the icon and title always, and a progress bar only when
 * the item has a result, filled to that result's current value out of its total.
 */
package app.adapter;

import android.support.annotation.Nullable;

import com.calnoto.writing.R;
import com.calnoto.writing.model.MedalItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 奖牌列表 Adapter
 */
public class MedalAdapter extends BaseQuickAdapter<MedalItem, BaseViewHolder> {

    public MedalAdapter(int layoutResId, @Nullable List<MedalItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MedalItem item) {

        helper.setImageResource(R.id.mdl_wall_item_image, item.getIcon());//设置图片
        helper.setText(R.id.mdl_wall_item_mdlname, item.getTitle());//奖牌名称
        // Reset on every bind before the check below, so a recycled row does not keep another
        // medal's progress setting.
        helper.setGone(R.id.mdl_wall_progressbar, false);

        //进度条显示
        if (item.getResult() != null) {
            helper.setGone(R.id.mdl_wall_progressbar, true);
            helper.setProgress(R.id.mdl_wall_progressbar, item.getResult().getCur(), item.getResult().getTotal());
        }
    }
}
