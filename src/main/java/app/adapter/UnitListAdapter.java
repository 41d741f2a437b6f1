/*
 * Fills each unit's single child row with two character grids, easy and hard. Each grid gets its
 * own CharGridAdapter and a click listener that opens stroke practice. Both grids get the same
 * tag: the trimmed easy text followed by the trimmed hard text, which the listener reads back as
 * the unit's full character list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.ab.adapter.ViewHolder;
import com.ab.util.AbStrUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiUnit;

import java.util.List;

/**
 * 单元列表适配器
 */
public abstract class UnitListAdapter extends BaseUnitAdapter {

    public UnitListAdapter(Context context,
                           List<JiaoCaiUnit> mData,
                           int groupResId,
                           int childResId) {
        super(context, mData, groupResId, childResId);
    }

    @Override
    public void convertChild(final ViewHolder holder, final JiaoCaiUnit item, int pos) {
        final GridView esayGridView = holder.getView(R.id.list_esay);
        final GridView hardGridView = holder.getView(R.id.list_hard);

        final String easyContent = item.getEasy();
        final String hardContent = item.getHard();
        // Built only from the non-empty parts; for example, easy text "ab" with empty hard text
        // gives "ab".
        String tag = "";
        // An empty part hides its grid here, so bindGrid only receives non-empty text from this
        // method.
        if (AbStrUtil.isEmpty(easyContent)) {
            esayGridView.setVisibility(View.GONE);
        } else {
            String datas = easyContent.trim();
            tag += datas;
            // Easy characters use DisplayMode.min, and hard ones use minNoCross.
            bindGrid(esayGridView, datas, CharGridAdapter.DisplayMode.min, item);
        }
        if (AbStrUtil.isEmpty(hardContent)) {
            hardGridView.setVisibility(View.GONE);
        } else {
            String datas = hardContent.trim();
            tag += datas;
            bindGrid(hardGridView, datas, CharGridAdapter.DisplayMode.minNoCross, item);
        }
        esayGridView.setTag(tag);
        hardGridView.setTag(tag);
    }

    @Override
    public Object getChild(JiaoCaiUnit item, int estimatedPosition) {
        // Position 0 returns the easy text and any other position returns the hard text, although
        // each unit has just one child.
        return estimatedPosition == 0 ? item.getEasy() : item.getHard();
    }

    public void bindGrid(GridView gridView, String content, CharGridAdapter.DisplayMode p, JiaoCaiUnit unit) {
        if (AbStrUtil.isEmpty(content)) {
            gridView.setVisibility(View.GONE);
        } else {
            // Visibility is set explicitly because a recycled child may have had this grid hidden.
            gridView.setVisibility(View.VISIBLE);
            // A new adapter and listener are made on each bind, so the listener always refers to
            // this unit and grid.
            CharGridAdapter cgv = new CharGridAdapter(mContext, content, p);
            gridView.setAdapter(cgv);
            gridView.setOnItemClickListener(new UnitItemClickListener(this, unit, cgv));
        }
    }

    /**
     * Both contexts return mContext; UnitItemClickListener casts getParentContext to an Activity.
     */
    public Context getActivityContext() {
        return mContext;
    }

    public Context getParentContext() {
        return mContext;
    }
}
