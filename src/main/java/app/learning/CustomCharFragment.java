package app.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.adapter.CustomCharAdapter;
import app.dao.UserCustomDao;

import com.ab.view.pullview.AbPullToRefreshView;
import com.calnoto.writing.R;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.model.UserCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own character lists from user_data.db.
 */
public class CustomCharFragment extends BaseFragment implements GroupController {
    public List<UserCustom> customs = new ArrayList<UserCustom>();
    public CustomCharAdapter adapter;
    public ExpandableListView listView;
    public UserCustomDao customDb;
    public LearnTrace trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trace = (LearnTrace) getArguments().getSerializable("learn_trace");
        customDb = new UserCustomDao(getActivity());
        adapter = new CustomCharAdapter(getActivity(), customs, R.layout.list_item_unit_title, R.layout.list_item_peom_child) {
            @Override
            public LearnTrace getTrace() {
                return trace;
            }
        };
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

    @Override
    public void onResume() {
        super.onResume();
        customDb.startReadableDatabase();
        customs.clear();
        customs.addAll(customDb.queryList(null, null));
        customDb.closeDatabase();
        adapter.notifyDataSetChanged();
        setAllExpanded(true);
    }

    @Override
    public void setAllExpanded(boolean all) {
        if (listView == null) return;
        for (int i = 0; i < customs.size(); i++) {
            if (all) listView.expandGroup(i);
            else listView.collapseGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return customs.size();
    }
}
