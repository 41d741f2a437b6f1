/*
 * Extends HistoryAdapter so that the learning trace it asks for is read from the owning
 * HistoryFragment at each call, which means later changes to the fragment's trace are seen.
 */
package app.learning;

import android.content.Context;

import com.calnoto.writing.model.LearnTrace;

import java.util.List;

public class HistoryListAdapter extends app.adapter.HistoryAdapter {

	public final HistoryFragment owner;

	public HistoryListAdapter(HistoryFragment owner, Context context, List data,
			int childLayoutId, int groupLayoutId) {
		super(context, data, childLayoutId, groupLayoutId);
		this.owner = owner;
	}

	@Override
	public LearnTrace getTrace() {
		return owner.trace;
	}

}
