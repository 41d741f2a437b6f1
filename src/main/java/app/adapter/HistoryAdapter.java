/*
 * Expandable list adapter for UserHistory records. Each group row shows the record's date on a
 * green background with no star. The single child row lays out the record's content as a grid of
 * characters, using CharGridAdapter in min mode. The content is also kept as the GridView's tag,
 * so GridCharItemClickListener can send the whole string along with the tapped character. That
 * listener gets this adapter for the LearnTrace and the Context.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.ab.adapter.CommonExpandableListAdapter;
import com.ab.adapter.ViewHolder;
import com.calnoto.writing.R;
import com.calnoto.writing.model.UserHistory;

import java.util.List;

import app.trace.TraceSource;

/**
 *
 * 查看历史 记录 (可视化)
 *
 * */

public abstract class HistoryAdapter extends CommonExpandableListAdapter<UserHistory> implements TraceSource {

    public Context getActivityContext() {
        return mContext;
    }

    public Context getHostContext() {
        return mContext;
    }

    public HistoryAdapter(Context context, List<UserHistory> list, int groupRes, int childRes) {
        super(context, list, groupRes, childRes);
    }

    @Override
    public void convert(ViewHolder holder, UserHistory data) {

        holder.setText(R.id.txt_title, data.getDate());

        //历史记录的标题，只显示为文字的（无星级）
        holder.getView(R.id.txt_title).setBackgroundColor(
                mContext.getResources().getColor(R.color.grade_green));
        holder.getView(R.id.txt_star).setVisibility(View.GONE);
        // Tagging the row under the txt_title key lets code holding the view find its UserHistory.
        holder.getConvertView().setTag(R.id.txt_title, data);
    }

    @Override
    public void convertChild(ViewHolder holder, UserHistory group, int groupPosition) {
        holder.getConvertView().setTag(R.id.txt_title, group);
        GridView gridView = (GridView) holder.getView(R.id.list_esay);
        View hardList = holder.getView(R.id.list_hard);
        // Only the list_esay grid is used; the hard list is hidden on every bind, recycled rows
        // included.
        hardList.setVisibility(View.GONE);

        String text = (String) getChild(group, groupPosition);

        // A new grid adapter is built on every bind, so a recycled child row never keeps the
        // previous record's characters.
        CharGridAdapter adapter = new CharGridAdapter(
                mContext, text, CharGridAdapter.DisplayMode.min);
        //把内容保存在tag中，后续点击grid item时使用
        gridView.setTag(text);
        gridView.setAdapter(adapter);
        //给grid中的每个item设置点击事件
        gridView.setOnItemClickListener(new GridCharItemClickListener(this, adapter));
    }

    @Override
    public Object getChild(UserHistory group, int childPosition) {
        // Every position returns the full content string, matching the single child from
        // getChildrenCount.
        return group.getContent();
    }

    @Override
    public int getChildrenCount(UserHistory group) {
        //only display one line  content
        return 1;
    }
}
