/*
 * Shows the user's stored learning history from the local UserHistoryDao, newest first, in an
 * expandable list. Rows are reloaded from the database when the page becomes visible, at resume or
 * when the visible hint turns true, and every group is then expanded. A long press
 * (HistoryLongClickListener) stores the row in selected and shows a confirm dialog, and its
 * positive button deletes that row from the database and the list. The trace argument reaches the
 * adapter through HistoryListAdapter.getTrace.
 */
package app.learning;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.adapter.HistoryAdapter;
import app.constants.AppConstants;
import app.dao.UserHistoryDao;
import com.ab.view.pullview.AbPullToRefreshView;
import com.calnoto.writing.R;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.model.UserHistory;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import java.util.ArrayList;
import java.util.List;

//温故
public class HistoryFragment extends BaseFragment implements AppConstants, IPositiveButtonDialogListener, GroupController {
	/**
	 * Request code for the delete confirmation. onPositiveButtonClicked only acts on this value.
	 */
	public static final int REQUEST_DELETE = 11;
	public UserHistoryDao historyDb;

	public List<UserHistory> histories = new ArrayList<UserHistory>();
	public HistoryAdapter adapter;
	public ExpandableListView listView;
	public LearnTrace trace;
	public UserHistory selected;

	public HistoryFragment() {
	}

	private void loadHistories() {
		histories.clear();
		historyDb.startReadableDatabase();
		// No filter, ordered by date descending; the database is closed straight after the read.
		List<UserHistory> list = historyDb.queryList(null, null, null, null, null, "date desc", null);
		historyDb.closeDatabase();

		if (!list.isEmpty()) {
			histories.addAll(list);
		}
		// The flag reads inverted: false expands every group and true collapses them.
		setAllExpanded(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trace = (LearnTrace) getArguments().getSerializable("learn_trace");
		adapter = new HistoryListAdapter(this, getActivity(), histories, R.layout.list_item_unit_title,
				R.layout.list_item_unit_child);
		historyDb = new UserHistoryDao(getActivity());
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_expandlist, container, false);

		// listview
		listView = (ExpandableListView) view.findViewById(R.id.expandableListView);
		listView.setAdapter(adapter);

		AbPullToRefreshView mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
		// Pull gestures are turned off, so the list reloads only on visibility changes.
		mAbPullToRefreshView.setLoadMoreEnable(false);
		mAbPullToRefreshView.setPullRefreshEnable(false);
		listView.setOnItemLongClickListener(new HistoryLongClickListener(this));

		return view;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@TargetApi(15) @Override
	public void onResume() {

		super.onResume();
		// Loads only if this page is the visible one; a page that resumed hidden loads later
		// through setUserVisibleHint.
		if (getUserVisibleHint()) {
			loadHistories();
			adapter.notifyDataSetChanged(); 
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A page shown after it resumed hidden reloads here.
		if (isVisibleToUser && adapter != null) {
			// adapter is created in onCreate, so a hint delivered before that is skipped by the
			// null check above.
			loadHistories();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAllExpanded(boolean all) {
		// Before the view is created there is nothing to expand, so the call returns without
		// effect.
		if (listView == null)
			return;
		for (int i = 0; i < histories.size(); i++) {
			if (!all)
				listView.expandGroup(i);
			else
				listView.collapseGroup(i);
		}
	}

	@Override
	public int getGroupCount() {
		return histories.size();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Deletes by id in the database and then removes the same object from the in-memory list,
		// so both stay in step without a reload.
		if (requestCode == REQUEST_DELETE) {
			historyDb.startWritableDatabase(false);
			historyDb.delete(selected.getId());
			historyDb.closeDatabase();
			histories.remove(selected);
			adapter.notifyDataSetChanged();
		}
	}

}
