/*
 * Shows each phrase string as plain text in the tvContent view of the list_item_phrase layout
 * returned by getLayoutId.
 */
package app.adapter;

import android.widget.TextView;

import com.calnoto.writing.R;

import java.util.List;

public class PhraseAdapter  extends BaseListAdapter<String> {


    public PhraseAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_phrase;
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, String item) {
        TextView tvC = (TextView) viewHolder.itemView.findViewById(R.id.tvContent);
        tvC.setText(item);
    }
}
