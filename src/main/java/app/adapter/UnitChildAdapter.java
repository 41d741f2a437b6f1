package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ab.adapter.ViewHolder;
import com.ab.util.AbStrUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiUnit;

import java.util.List;

/**
 * Like UnitAdapter, but the child shows only the easy characters and passes the unit to its click
 * listener.
 */
public abstract class UnitChildAdapter extends BaseUnitAdapter {

    public Context getActivityContext() {  return mContext; }

    public Context getHostContext() {   return mContext;    }

    /**
     * The constructor.
     *
     * @param context  The context
     * @param list     The data to build the view.
     * @param groupRes The resource of the group
     * @param childRes The resource of the child.
     */
    public UnitChildAdapter(Context context, List<JiaoCaiUnit> list, int groupRes, int childRes) {
        super(context, list, groupRes, childRes);
    }

    @Override
    public void convertChild(ViewHolder holder, JiaoCaiUnit group, int groupPosition) {
        TextView customView = (TextView) holder.getView(R.id.txt_content);
        // easy content only
        String easy = group.getEasy();

        // An empty easy text hides the view and sets no click listener.
        if (AbStrUtil.isEmpty(easy)) {
            customView.setVisibility(View.GONE);
        } else {
            easy = easy.trim();
            customView.setVisibility(View.VISIBLE);
            customView.setText(Html.fromHtml(easy));
            //点击某条自定义内容数据
            customView.setOnClickListener(new UnitLearnClickListener(this, group));
        }

        // The tag is the trimmed text when shown, or the empty or null value when hidden.
        customView.setTag(easy);
    }

    @Override
    public Object getChild(JiaoCaiUnit group, int childPosition) {
        // This matches what the child view shows, the easy text only.
        return group.getEasy();
    }
}
