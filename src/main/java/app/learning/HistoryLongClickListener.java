/*
 * On a long press of a history row, the UserHistory stored in the row view's tag under
 * R.id.txt_title becomes the fragment's selected item. A confirm dialog naming its date is then
 * shown with REQUEST_DELETE, so the fragment's positive-button handler deletes that item.
 */
package app.learning;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.calnoto.writing.R;
import com.calnoto.writing.model.UserHistory;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

public class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {

	public final HistoryFragment fragment;

	public HistoryLongClickListener(HistoryFragment frag) {
		this.fragment = frag;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parentView, final View v, final int position, final long id) {
		Object tag = v.getTag(R.id.txt_title);
		UserHistory item = (UserHistory)tag;
		fragment.selected = item;
		SimpleDialogFragment.createBuilder(fragment.getActivity(), ((FragmentActivity) fragment.getActivity()).getSupportFragmentManager())
				.setTitle(R.string.remove_item)
				.setMessage(String.format(fragment.getString(R.string.remove_item_fmt), fragment.selected.getDate()))
				.setPositiveButtonText(android.R.string.ok).setNegativeButtonText(android.R.string.cancel).setRequestCode(HistoryFragment.REQUEST_DELETE).show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}

}
