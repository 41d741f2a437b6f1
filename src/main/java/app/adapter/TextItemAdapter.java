/*
 * Shows each string in the tvStrokeNum text of a textview_item row; BaseListAdapter supplies the
 * holder, and this class only picks the layout and sets the text.
 */
package app.adapter;

import android.widget.TextView;

import com.calnoto.writing.R;

import java.util.List;

/**
 * 文字列表适配器
 */
public class TextItemAdapter extends BaseListAdapter<String> {

    public TextItemAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.textview_item;
    }

    @Override
    public void bindItem(ItemViewHolder holder, String item) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tvStrokeNum);
        textView.setText(item);
    }
}
