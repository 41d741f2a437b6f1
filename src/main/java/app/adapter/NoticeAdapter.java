/*
 * List adapter for notices. Each row shows an icon-font glyph for the notice type, the title and
 * the creation time. Rows are recycled through a holder stored as the view's tag, so the
 * findViewById lookups run only when a row is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.writing.R;
import com.calnoto.writing.model.NoticeModel;

import java.util.List;

import app.net.IconFontManager;

public class NoticeAdapter extends BaseAdapter {

    /**
     * Caches a row's child views; it is created once per inflated row and read back from the tag
     * on reuse.
     */
    static class NoticeViewHolder {
        public TextView typeView;
        public TextView titleView;
        public TextView extraView;
        public TextView dateView;
    }

    public Context context;

    /**
     * Held by reference; getCount reads its current size, so changes to the list show after
     * notifyDataSetChanged.
     */
    public List<NoticeModel> notices = null;

    public NoticeAdapter(Context context, List<NoticeModel> list) {
        this.context = context;
        this.notices = list;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching to it, so the row gets layout params
            // for that parent.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_notice, parent, false);
            holder = new NoticeViewHolder();
            holder.typeView = (TextView) convertView.findViewById(R.id.txt_type);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.txt_date);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        NoticeModel item = notices.get(position);
        String iconText = "";
        String date = item.getCreateTime();

        // Datatype 0 picks fa_bullhorn; any other value picks fa_pencil_square_o.
        if (item.getDatatype() == 0) {
            iconText = context.getString(R.string.fa_bullhorn);
        } else {
            iconText = context.getString(R.string.fa_pencil_square_o);
        }
        // IconFontManager sets the glyph string on typeView.
        IconFontManager.getInstance().setIconText(holder.typeView, iconText);

        holder.titleView.setText(item.getTitle());
        // The creation time is shown as received, with no formatting.
        holder.dateView.setText(date);

        return convertView;
    }

}
