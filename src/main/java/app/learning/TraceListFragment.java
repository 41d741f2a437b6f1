package app.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.adapter.UnitAdapter;
import app.net.NetService;

import com.ab.view.pullview.AbPullToRefreshView;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The textbook units the user has studied, newest first, from the backend's study records. Needs
 * a login; a guest sees an empty list.
 */
public class TraceListFragment extends BaseFragment implements GroupController {
    public List<JiaoCaiUnit> units = new ArrayList<JiaoCaiUnit>();
    public UnitAdapter adapter;
    public ExpandableListView listView;
    public LearnTrace trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trace = (LearnTrace) getArguments().getSerializable("learn_trace");
        adapter = new UnitAdapter(getActivity(), units, R.layout.list_item_unit_title, R.layout.list_item_peom_child) {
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
        NetService.getInstance().getJiaocaiRecList(new JsonCallback<BaseResponse<List<JiaoCaiUnit>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<JiaoCaiUnit>>> response) {
                units.clear();
                if (response.body().getResult() != null) units.addAll(response.body().getResult());
                adapter.notifyDataSetChanged();
                setAllExpanded(true);
            }
        });
    }

    @Override
    public void setAllExpanded(boolean all) {
        if (listView == null) return;
        for (int i = 0; i < units.size(); i++) {
            if (all) listView.expandGroup(i);
            else listView.collapseGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return units.size();
    }
}
