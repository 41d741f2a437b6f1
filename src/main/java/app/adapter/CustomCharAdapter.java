/*
 * Expandable list adapter over UserCustom entries. Each group row shows the entry title on a green
 * background with the star view hidden. Its single child row renders the entry content as HTML.
 * Tapping the child passes the unparsed content to CustomCharClickListener, which uses this
 * adapter for the LearnTrace and the Context.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ab.adapter.CommonExpandableListAdapter;
import com.ab.adapter.ViewHolder;
import com.calnoto.writing.R;
import com.calnoto.writing.model.UserCustom;

import java.util.List;

import app.trace.TraceSource;

public abstract class CustomCharAdapter extends CommonExpandableListAdapter<UserCustom> implements TraceSource{

    /**
     * Both context accessors return the same adapter Context; listeners build the Intent with one
     * and start it with the other.
     */
    public Context getActivityContext() {  return mContext; }

    public Context getHostContext() {  return mContext;    }

    /**
     * The constructor.
     *
     * @param context  The context
     * @param list     The data to build the view.
     * @param groupRes The resource of the group
     * @param childRes The resource of the child.
     */
    public CustomCharAdapter(Context context, List<UserCustom> list, int groupRes, int childRes) {
        super(context, list, groupRes, childRes);
    }

    @Override
    public void convert(ViewHolder holder, UserCustom data) {
        holder.setText(R.id.txt_title, data.getTitle());

        //自定义内容的标题，只显示为文字的（无星级）
        holder.getView(R.id.txt_title).setBackgroundColor(
                mContext.getResources().getColor(R.color.grade_green));
        holder.getView(R.id.txt_star).setVisibility(View.GONE);
        // Stores the UserCustom on the row view under the txt_title id key, so code holding the
        // row view can get its entry back.
        holder.getConvertView().setTag(R.id.txt_title, data);
    }

    @Override
    public void convertChild(ViewHolder holder, UserCustom group, int groupPosition) {

        // The child row carries the same group tag, so either row leads back to the same entry.
        holder.getConvertView().setTag(R.id.txt_title, group);
        TextView customView = (TextView) holder.getView(R.id.txt_content);
        // getChild ignores the position passed in and returns the group's content string.
        String item = (String) getChild(group, groupPosition);
        // Content is parsed as HTML, so markup in it is rendered rather than shown as text; the
        // listener gets the unparsed string.
        customView.setText(Html.fromHtml(item));
        //点击某条自定义内容数据
        customView.setOnClickListener(new CustomCharClickListener(this, item));
    }

    @Override
    public Object getChild(UserCustom group, int childPosition) {
        // Any position gives the same content string, which matches the single child reported by
        // getChildrenCount.
        return group.getContent();
    }

    @Override
    public int getChildrenCount(UserCustom group) {
        //only display one line  content
        return 1;
    }
}
