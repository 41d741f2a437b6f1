/*
 * Shows each pinyin string as plain text in the tvContent view of the pinyin_item layout returned
 * by getLayoutId.
 */
package app.adapter;

import android.widget.TextView;

import com.calnoto.writing.R;

import java.util.List;

public class PinyinAdapter extends BaseListAdapter<String> {


    public PinyinAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pinyin_item;
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder, String item) {
        TextView tvC = (TextView) viewHolder.itemView.findViewById(R.id.tvContent);
        tvC.setText(item);
    }
}
