/*
 * Base for pages that show a list of groups in an expandable list. In onCreate it reads the learn
 * trace from its arguments and builds the subclass's adapter. It inflates the list with pull
 * refresh and load more both turned off. Subclasses replace the data through showGroups, which
 * then opens every group. The adapter is built over the groups list itself, so updates happen in
 * place.
 */
package app.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.calnoto.writing.R;
import com.calnoto.writing.model.LearnTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * A study-records page of groups, each with one child row, that the title bar expands and
 * collapses as HistoryFragment does: setAllExpanded(false) expands every group.
 */
public abstract class GroupListFragment<T> extends BaseFragment implements GroupController {
    public List<T> groups = new ArrayList<T>();
    public BaseExpandableListAdapter adapter;
    public ExpandableListView listView;
    public LearnTrace trace;

    public abstract BaseExpandableListAdapter createAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments that hold "learn_trace"; without arguments
        // this line throws.
        trace = (LearnTrace) getArguments().getSerializable("learn_trace");
        // The adapter exists before any view, so showGroups can update data before
        // onCreateContentView has run, and expanding waits until the list is there.
        adapter = createAdapter();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_expandlist, container, false);
        listView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        listView.setAdapter(adapter);
        AbPullToRefreshView refreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        refreshView.setLoadMoreEnable(false);
        refreshView.setPullRefreshEnable(false);
        return view;
    }

    /**
     * Shows these groups in place of the old ones, all expanded.
     */
    public void showGroups(List<T> list) {
        groups.clear();
        if (list != null) groups.addAll(list);
        adapter.notifyDataSetChanged();
        setAllExpanded(false);
    }

    @Override
    public void setAllExpanded(boolean all) {
        // Before the view exists there is no list to expand or collapse.
        if (listView == null) return;
        for (int i = 0; i < groups.size(); i++) {
            if (!all) listView.expandGroup(i);
            else listView.collapseGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }
}
