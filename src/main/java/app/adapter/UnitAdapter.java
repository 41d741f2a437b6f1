/*
 * Expandable list adapter for JiaoCaiUnit entries. The group row shows the unit name and its
 * modify time cut down to the date. The single child row joins the easy and hard texts into one
 * HTML block. The joined text is stored as the child view's tag, and UnitCharClickListener takes
 * from it the characters to open in StrokeActivity.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ab.adapter.CommonExpandableListAdapter;
import com.ab.adapter.ViewHolder;
import com.ab.util.AbDateUtil;
import com.ab.util.AbStrUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiUnit;

import java.util.Date;
import java.util.List;

import app.trace.TraceSource;

public abstract class UnitAdapter  extends CommonExpandableListAdapter<JiaoCaiUnit> implements TraceSource {

    public Context getActivityContext() { return mContext; }

    public Context getHostContext() { return mContext;    }

    /**
     * The constructor.
     *
     * @param context  The context
     * @param list     The data to build the view.
     * @param groupRes The resource of the group
     * @param childRes The resource of the child.
     */
    public UnitAdapter(Context context, List<JiaoCaiUnit> list, int groupRes, int childRes) {
        super(context, list, groupRes, childRes);
    }

    @Override
    public void convertChild(ViewHolder holder, JiaoCaiUnit group, int groupPosition) {
        TextView customView = (TextView) holder.getView(R.id.txt_content);
        // easy content and hard content
        // joined by <br>
        String easy = group.getEasy();
        String hard = group.getHard();
        boolean isEasyEmpty = AbStrUtil.isEmpty(easy);
        boolean isHardEmpty = AbStrUtil.isEmpty(hard);

        String content = "";
        // The easy text is followed by <br>, so the hard text starts on a new line; e.g. easy " 山
        // " and hard "水" give "山<br>水".
        if (!isEasyEmpty) {
            content += easy.trim();
            content += "<br>";
        }

        if (!isHardEmpty) {
            content += hard.trim();
        }

        // Empty only when both parts are empty; the child view is then hidden, so it cannot be
        // tapped.
        if (AbStrUtil.isEmpty(content)) {
            customView.setVisibility(View.GONE);
        } else {
            content = content.trim();
            customView.setVisibility(View.VISIBLE);
            customView.setText(Html.fromHtml(content));
            //点击某条自定义内容数据
            customView.setOnClickListener(new UnitCharClickListener(this));
        }
        // The tag holds the HTML text, including any <br>; the click listener filters it down to
        // Chinese characters.
        customView.setTag(content);
    }

    @Override
    public Object getChild(JiaoCaiUnit group, int childPosition) {
        // Returns only the easy text; convertChild reads both parts from the group itself and does
        // not call this.
        return group.getEasy();
    }

    @Override
    public void convert(ViewHolder holder, JiaoCaiUnit data) {
        holder.setText(R.id.txt_title, data.getUnit());
        // The modify time is parsed with the full date-time pattern and shown with only its year,
        // month and day.
        Date date = AbDateUtil.getDateByFormat(data.getModifyTime(),
                "yyyy-MM-dd HH:mm:ss");
        String t = AbDateUtil.getStringByFormat(date, "yyyy-MM-dd");
        holder.setText(R.id.txtDate, t);
    }

    @Override
    public int getChildrenCount(JiaoCaiUnit group) {
        //only display one line  content
        return 1;
    }
}
