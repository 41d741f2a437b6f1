/*
 * Base for expandable unit lists. Each group row shows the unit title on the traced book's colour,
 * plus a star glyph when the unit has been practised at least once. Every group has exactly one
 * child. Subclasses supply the trace through TraceSource and bind the child rows.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ab.adapter.CommonExpandableListAdapter;
import com.ab.adapter.ViewHolder;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.JiaoCaiUnit;

import app.net.IconFontManager;
import app.trace.TraceSource;

import java.util.List;

/**
 * 单元列表适配器
 */
public abstract class BaseUnitAdapter extends CommonExpandableListAdapter<JiaoCaiUnit> implements TraceSource {

    /**
     * Colour resource used when the traced book cannot be read in the constructor.
     */
    public int bookColor = JiaoCaiCode.getBookColor(0);

    public BaseUnitAdapter(Context context,
                           List<JiaoCaiUnit> mData,
                           int groupResId,
                           int childResId) {
        super(context, mData, groupResId, childResId);
        // Any failure reading the trace's book, such as a null trace or book, is printed and
        // leaves the default colour in place.
        try {
            bookColor = getTrace().getBook().getBgColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(ViewHolder holder, JiaoCaiUnit item) {
        TextView textView = holder.getView(R.id.txt_star);
        IconFontManager.getInstance().applyTypeface(textView);

        View tv = holder.getView(R.id.txt_title);
        // bookColor holds a colour resource id, which is resolved to a colour on every bind.
        tv.setBackgroundColor(mContext.getResources().getColor(bookColor));
        holder.setText(R.id.txt_title, item.getUnit());

        //当记录次数>0显示星星
        holder.getView(R.id.txt_star).setVisibility(item.getTimes() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * One child per unit; UnitListAdapter fills it with both character grids.
     */
    @Override
    public int getChildrenCount(JiaoCaiUnit item) {
        return 1;
    }
}
