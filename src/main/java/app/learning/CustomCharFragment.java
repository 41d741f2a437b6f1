/*
 * Lists the user's custom character groups from the local database and reloads them every time the
 * page resumes. The adapter is given the page's learn trace.
 */
package app.learning;

import android.widget.BaseExpandableListAdapter;

import app.adapter.CustomCharAdapter;
import app.dao.UserCustomDao;

import com.calnoto.writing.R;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.model.UserCustom;

/**
 * The user's own character lists from user_data.db.
 */
public class CustomCharFragment extends GroupListFragment<UserCustom> {

    @Override
    public BaseExpandableListAdapter createAdapter() {
        return new CustomCharAdapter(getActivity(), groups, R.layout.list_item_unit_title, R.layout.list_item_peom_child) {
            @Override
            public LearnTrace getTrace() {
                return trace;
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new reader is opened on each resume and closed straight after the query, so no
        // database handle stays open between visits.
        UserCustomDao customDb = new UserCustomDao(getActivity());
        customDb.startReadableDatabase();
        showGroups(customDb.queryList(null, null));
        customDb.closeDatabase();
    }
}
