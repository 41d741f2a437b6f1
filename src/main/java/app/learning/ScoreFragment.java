/*
 * Shows a paged list of scores; the type argument picks which of four NetService score queries
 * supplies it. Becoming visible or pulling the header calls refresh, which clears the list and
 * loads page 1; a footer pull loads the next page. ScoreListCallback reads page and pageSize at
 * request start, appends the results, and either advances page or disables load-more. Those fields
 * and the refresh view are therefore shared state between the two classes.
 */
package app.learning;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapter.ScoreAdapter;
import app.net.NetService;
import com.ab.view.pullview.AbPullToRefreshView;
import com.calnoto.writing.R;
import com.calnoto.writing.model.Score;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分查看场景
 */
public class ScoreFragment extends BaseFragment {
    private Activity activity = null;

    private List<Score> scores = new ArrayList<Score>();

    // 刷新视图
    private AbPullToRefreshView refreshView = null;

    // 列表视图
    private ListView listView = null;

    // 当前页面
    private int page = 1;

    // 页面数据适配器
    private ScoreAdapter adapter = null;

    // 页面数据数量
    private int pageSize = 16;

    // 显示评语类型：0, 1, 2, 3
    private int type = 0;

    public int getPage() {
        return page;
    }

    public int nextPage() {
        // Post-increment: returns the page just loaded and leaves page pointing at the next one.
        return page++;
    }

    public int getPageSize() {
        return pageSize;
    }

    public AbPullToRefreshView getRefreshView() {
        return refreshView;
    }

    public List<Score> getScores() {
        return scores;
    }

    public ScoreAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Missing arguments throw here; a missing type key defaults to 0, the history query.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        // Inflated without a container, so the layout's root parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_score, null);

        // 刷新页面数据
        refreshView = view.findViewById(R.id.mPullRefreshView);
        listView = view.findViewById(R.id.mListView);

        // A header pull resets and reloads; a footer pull continues paging from the current page.
        refreshView.setOnHeaderRefreshListener(new ScoreHeaderRefreshListener(this));
        refreshView.setOnFooterLoadListener(new ScoreFooterLoadListener(this));

        adapter = new ScoreAdapter(activity, scores);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ScoreItemClickListener(this));

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list restarts from page 1.
        if(isVisibleToUser) {
            refresh();
        }
    }

    /**
     * 加载评分信息
     */
    public void loadScores(final boolean refresh) {
        ScoreListCallback callback = new ScoreListCallback(this,refresh);
        // A type outside 0 to 3 matches no case and starts no request.
        switch (type) {
            case 0: {
                // 历史评语
                NetService.getInstance().getHistoryScore(callback);
                break;
            }
            case 1: {
                // 当月评语
                NetService.getInstance().getMonthScore(callback);
                break;
            }
            case 2: {
                // 当周评语
                NetService.getInstance().getWeekScore(callback);
                break;
            }
            case 3: {
                // 当天评语
                NetService.getInstance().getTodayScore(callback);
                break;
            }
        }
    }

    /**
     * 重置状态，刷新页面
     */
    public void refresh() {
        scores.clear();

        // Reset before the request because ScoreListCallback reads the page when the request
        // starts.
        page = 1;

        if(refreshView != null) {
            // refreshView is null until onCreateContentView has run, and setUserVisibleHint can
            // call this earlier.
            refreshView.setLoadMoreEnable(true);
        }
        loadScores(true);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // false tells the callback to stop the footer indicator when the load finishes.
        loadScores(false);
    }
}
