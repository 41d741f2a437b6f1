/*
 * Shows each character of a string as its own cell of a grid list. The count is the string length,
 * and each cell inflates the layout picked from DisplayMode at construction. Each cell's tvChar
 * view gets the shared font and a one-character substring. setText swaps the string and tells the
 * list to redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.writing.R;

import app.constants.AppConstants;
import app.net.FontManager;

/**
 * 内容拆分展示，棍格适配器
 */
public class CharGridAdapter extends BaseAdapter implements AppConstants {

	public enum DisplayMode {
		normal, min, minNoCross
	};

	public int layoutId = R.layout.griditem;

	public Context context;

	public String text;

	public LayoutInflater inflater;

	public CharGridAdapter(Context context, String text, DisplayMode mode) {
		super();

		this.context = context;
		this.text = text;

		// Must run before getView is called, since every inflate reads layoutId.
		applyStyle(mode);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * display layout
	 */
	private void applyStyle(DisplayMode mode) {
		switch (mode) {
		case normal:
			layoutId = R.layout.griditem;
			break;
		case min:
			layoutId = R.layout.griditem_min;
			break;
		case minNoCross:
			layoutId = R.layout.griditem_min_nocross;
			break;
		default:
			layoutId = R.layout.griditem;
			break;
		}
	}

	@Override
	public int getCount() {
		// A null string gives an empty grid instead of failing here; the list asks getItem and
		// getView only for positions below this count.
		return (text == null) ? 0 : text.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns a boxed Character, which GridCharItemClickListener casts back to Character.
		return text.charAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			// Only a fresh cell is inflated; a recycled cell is reused as it is and only refilled
			// below.
			view = inflater.inflate(layoutId, null);
		}

		TextView tv = (TextView) view.findViewById(R.id.tvChar);
		FontManager.getInstance().applyFont(tv);
		// One character per cell, e.g. text "ab" at position 1 shows "b".
		tv.setText(text.substring(position, position + 1));

		return view;
	}

	public void setText(String text) {
		this.text = text;
		notifyDataSetChanged();
	}
}
