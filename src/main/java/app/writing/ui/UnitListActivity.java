/*
 * Abstract screen that lists the units of one textbook as expandable groups. onCreate reads the
 * LearnTrace extra for the publisher and book codes, wires the pull gestures to refresh and
 * loadMore, and calls refresh. loadData prefers a unit list stored by LocalUnitDao, which turns
 * off both gestures and asks for recommendations. Without a stored list, pages come from
 * NetService through UnitPageCallback. Subclasses supply the adapter and addUnit; callbacks and
 * listeners read and change the shared public fields.
 */
package app.writing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

import com.ab.util.JsonUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiRecReq;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.model.LocalUnit;

import app.adapter.BaseUnitAdapter;
import app.constants.AppConstants;
import app.dao.LocalUnitDao;
import app.net.CryptoUtil;
import app.net.NetService;

import java.util.ArrayList;
import java.util.List;

public abstract class UnitListActivity extends BaseActivity implements AppConstants {
    public BaseUnitAdapter adapter;
    public ExpandableListView expandableList;
    public NetService repository;

    /**
     * setGroupsExpanded loops over units.size(), so the adapter's group count should equal the
     * size of this list.
     */
    public List<JiaoCaiUnit> units = new ArrayList<>();
    /**
     * page is 1-based and UnitPageCallback advances it only after a full page; pageSize 15 goes
     * into every page request.
     */
    public int page = 1;
    public int pageSize = 15;

    public String publishCode;
    public String bookCode;
    /**
     * Starts false, which setGroupsExpanded turns into expandGroup on every group, so the first
     * load shows all groups open.
     */
    public boolean expanded = false;
    public LocalUnitDao unitStore;
    public AbPullToRefreshView pullRefresh = null;
    public LearnTrace trace;
    public UnitListHandler handler;

    // a set flag shows all groups collapsed, a cleared one expands them
    void setGroupsExpanded(boolean expanded) {
        for (int i = 0; i < units.size(); i++) {
            if (!expanded) {
                expandableList.expandGroup(i);
            } else {
                expandableList.collapseGroup(i);
            }
        }
    }

    private void setupTitleBar() {
        mAbTitleBar.clearRightView();
        // The button starts as R.string.collapse because expanded starts false;
        // ExpandToggleListener relabels it on each tap.
        addRightButton(expanded ? R.string.expand : R.string.collapse,
                new ExpandToggleListener(this));
    }

    public abstract BaseUnitAdapter createAdapter();

    public abstract void addUnit(JiaoCaiUnit unit);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled, and a returned trace whose isAllFinish
        // is false changes nothing.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                LearnTrace learnTrace = (LearnTrace) data.getSerializableExtra("learn_trace");
                if (!learnTrace.isAllFinish) {
                    return;
                }
                // Runs LearnTraceUpdater 800 ms later on the thread that owns handler, which
                // onCreate creates on the UI thread, so the adapter is touched there.
                handler.postDelayed(new LearnTraceUpdater(this, learnTrace), 800);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setAbContentView(R.layout.common_expandlist);
        // The starting intent must carry a LearnTrace under "learn_trace" with publisher and book
        // set; the codes taken from it key the local store and every request.
        trace = (LearnTrace) getIntent().getSerializableExtra("learn_trace");
        publishCode = trace.getPublish().getCode();
        bookCode = trace.getBook().getCode();
        initTitleBar(trace.getBook().getName());
        setupTitleBar();

        repository = NetService.getInstance();
        // A no-argument Handler binds to the calling thread's Looper, here the UI thread.
        handler = new UnitListHandler();
        pullRefresh = (AbPullToRefreshView) this.findViewById(R.id.mPullRefreshView);
        pullRefresh.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
        pullRefresh.setOnFooterLoadListener(new FooterLoadListener(this));

        expandableList = (ExpandableListView) this.findViewById(R.id.expandableListView);
        adapter = createAdapter();
        expandableList.setAdapter(adapter);
        unitStore = new LocalUnitDao(this);
        refresh();
    }

    public void refresh() {
        page = 1;
        // pullRefresh is null only if refresh runs before onCreate assigns it; in that case paging
        // is still reset and data loaded.
        if (pullRefresh != null) {
            pullRefresh.setLoadMoreEnable(true);
        }
        loadData(true);
    }

    public void loadData(boolean refresh) {
        // A stored entry for this publisher and book takes priority over the network. Its data is
        // decoded with CryptoUtil.decodeXorBase64, turned into a String with the platform charset,
        // and parsed as a JSON list of units.
        LocalUnit localUnit = unitStore.queryByPublishAndBook(publishCode, bookCode);
        if (localUnit != null) {
            // Both gestures are turned off because the stored list is used whole and has no
            // further pages.
            pullRefresh.setLoadMoreEnable(false);
            pullRefresh.setPullRefreshEnable(false);
            String json = new String(CryptoUtil.decodeXorBase64(localUnit.getData()));
            List<JiaoCaiUnit> items = JsonUtil.toList(json, JiaoCaiUnit.class);
            if (items != null) {
                for (JiaoCaiUnit item : items) {
                    // Each unit passes through the subclass's addUnit before the list is appended
                    // to units. setGroupsExpanded runs after notifyDataSetChanged, so the groups
                    // exist when they are opened or closed.
                    addUnit(item);
                }
                units.addAll(items);
            }
            adapter.notifyDataSetChanged();
            setGroupsExpanded(expanded);
            // Recommendations are requested only on the stored-data path; UnitRecommendCallback
            // fills times and type on the units loaded above.
            requestRecommendations();
        } else {
            loadFromNetwork(refresh);
        }
    }

    public void loadFromNetwork(boolean refresh) {
        repository.getUnitList(publishCode, bookCode, new UnitPageCallback(this, refresh));
    }

    public void loadMore() {
        loadData(false);
    }

    public void requestRecommendations() {
        JiaoCaiRecReq request = new JiaoCaiRecReq();
        request.setPublishCode(publishCode);
        request.setBookCode(bookCode);
        repository.submitJiaocaiRec(request, new UnitRecommendCallback(this));
    }

    /**
     * Handler with no message handling of its own; the shown code uses it only for postDelayed
     * from onActivityResult.
     */
    static class UnitListHandler extends Handler {
        public UnitListHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
