/*
 * Fills a ListView with user messages; each row shows a title and, when there is any, a content
 * block. Views are found once when a row is inflated, kept in a holder stored in the row's tag,
 * and reused when the list recycles the row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.writing.R;
import com.calnoto.writing.model.MessageItem;

import java.util.List;

/**
 * 消息列表适配器
 *
 */
public class MessageAdapter extends BaseAdapter {

    public Context context;
    /**
     * Read without a null check by getCount and getView, so it must be set before the list asks
     * for rows.
     */
    public List<MessageItem> messages = null;

    static class MessageViewHolder {
        // 标题
        public TextView titleView;
        // 内容
        public TextView contentView;
        public View contentLayout;
    }

    public MessageAdapter(Context context, List<MessageItem> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A row is inflated only when the list has none to recycle, and the holder goes into its
        // tag so later binds skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing parent with false takes layout params from the ListView without attaching
            // the row, since the ListView adds rows itself.
            convertView = inflater.inflate(R.layout.list_item_user_message, parent, false);
            holder = new MessageViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_from_content);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_to_content);
            holder.contentLayout = convertView.findViewById(R.id.rlTo);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        MessageItem messageItem = messages.get(position);
        holder.titleView.setText(messageItem.getTitle());
        String content = messageItem.getContent();
        // Both branches set visibility because a recycled row keeps its last state; null content
        // hides the whole block, while an empty string still shows it.
        if (content == null) {
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(content);
        }
        return convertView;
    }
}
