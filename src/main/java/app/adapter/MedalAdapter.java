package app.adapter;

import android.support.annotation.Nullable;

import com.calnoto.writing.R;
import com.calnoto.writing.model.MedalItem;

import java.util.List;

/**
 * 奖牌列表 Adapter
 */
public class MedalAdapter extends c.d.a.a.a.l<MedalItem, c.d.a.a.a.p> {

    /**
     * The data list may be null, as the annotation allows.
     */
    public MedalAdapter(int layoutResId, @Nullable List<MedalItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void a(c.d.a.a.a.p helper, MedalItem item) {

        helper.c(R.id.mdl_wall_item_image, item.getIcon());//设置图片
        helper.a(R.id.mdl_wall_item_mdlname, item.getTitle());//奖牌名称
        // This id is set to false on every bind and set to true below only when a result exists,
        // so a recycled row never carries over the last medal's state.
        helper.b(R.id.mdl_wall_progressbar, false);

        //进度条显示
        if (item.getResult() != null) {
            helper.b(R.id.mdl_wall_progressbar, true);
            // The current and total values both come from the same result object.
            helper.a(R.id.mdl_wall_progressbar, item.getResult().getCur(), item.getResult().getTotal());
        }
    }
}
