/*
 * Requests the studied units every time the page resumes and replaces the list with the result.
 * The units are shown through UnitAdapter together with the page's learn trace.
 */
package app.learning;

import android.widget.BaseExpandableListAdapter;

import app.adapter.UnitAdapter;
import app.net.NetService;

import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The textbook units the user has studied, newest first, from the backend's study records. Needs
 * a login; a guest sees an empty list.
 */
public class TraceListFragment extends GroupListFragment<JiaoCaiUnit> {

    @Override
    public BaseExpandableListAdapter createAdapter() {
        return new UnitAdapter(getActivity(), groups, R.layout.list_item_unit_title, R.layout.list_item_peom_child) {
            @Override
            public LearnTrace getTrace() {
                return trace;
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        NetService.getInstance().getJiaocaiRecList(new JsonCallback<BaseResponse<List<JiaoCaiUnit>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<JiaoCaiUnit>>> response) {
                // A null result shows an empty list, because showGroups treats null as having no
                // groups.
                showGroups(response.body().getResult());
            }
        });
    }
}
