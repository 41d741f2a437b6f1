/*
 * Binds WordItem entries into word_item rows, showing the character from getC in the app font and
 * a check mark only for items already written.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.net.FontManager;

import com.calnoto.writing.R;
import com.calnoto.writing.model.WordItem;

import java.util.List;

/**
 * 文字适配器
 */
public class WordAdapter extends BaseListAdapter<WordItem> {

    public WordAdapter(List<WordItem> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.word_item;
    }

    @Override
    public void bindItem(ItemViewHolder holder, WordItem item) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tvChar);
        FontManager.getInstance().applyFont(textView);

        TextView tvCheck = (TextView) holder.itemView.findViewById(R.id.tvCheck);
        // Both branches set visibility so that a recycled row does not keep a check mark from an
        // earlier item.
        if (item.isWrite()) {
            tvCheck.setVisibility(View.VISIBLE);
        } else {
            tvCheck.setVisibility(View.GONE);
        }
        // The char is converted with String.valueOf before setText, which takes a CharSequence.
        textView.setText(String.valueOf(item.getC()));
    }
}
