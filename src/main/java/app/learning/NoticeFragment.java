/*
 * Shows a paged list of notices with pull-to-refresh and load-more listeners. Each time the
 * fragment becomes visible, refresh empties the list, resets page to 1 and loads again; loadMore
 * fetches further pages. NoticeLoadCallback reads page and pageSize when the request starts,
 * appends the results, and then either advances page or turns off load-more. The list, the page
 * counter and refreshView are therefore shared state between this fragment and its callback.
 */
package app.learning;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapter.NoticeAdapter;
import app.net.NetService;
import com.ab.view.pullview.AbPullToRefreshView;
import com.calnoto.writing.R;
import com.calnoto.writing.model.NoticeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息通知页面
 */
public class NoticeFragment extends BaseFragment {
    private List<NoticeModel> notices = new ArrayList<NoticeModel>();

    // 视图
    public AbPullToRefreshView refreshView;
    private ListView listView;

    // 当前页
    private int page = 1;

    // 适配器
    private NoticeAdapter adapter = null;

    // 页面大小
    private int pageSize = 10;

    public List<NoticeModel> getNotices() {
        return notices;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns the page before incrementing it. The callback calls this only after a full page, so
     * page then points at the next page to fetch.
     */
    public int nextPage() {
        return page++;
    }

    public int getPageSize() {
        return pageSize;
    }

    public NoticeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_stroke_info, container, false);

        // refreshView stays null until the view is created, which is why refresh checks it before
        // use.
        refreshView = view.findViewById(R.id.mPullRefreshView);
        listView = view.findViewById(R.id.mListView);

        refreshView.setOnHeaderRefreshListener(new NoticeHeaderRefreshListener(this));
        refreshView.setOnFooterLoadListener(new NoticeFooterLoadListener(this));
        // The adapter wraps the same notices list that the callback appends to, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new NoticeAdapter(getActivity(), notices);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list starts over from page 1.
        if(isVisibleToUser) {
            refresh();
        }
    }

    /**
     * 加载通知信息
     */
    public void loadNotices(final boolean refresh) {
        NoticeLoadCallback callback = new NoticeLoadCallback(this,refresh);
        NetService.getInstance().getNotice(callback);
    }

    /**
     * 重置状态，刷新页面
     */
    public void refresh() {
        notices.clear();

        // Reset before loadNotices because the callback reads the current page when the request
        // starts.
        page = 1;

        if(refreshView != null) {
            // Re-enables load-more, which a short page may have turned off.
            refreshView.setLoadMoreEnable(true);
        }
        // true marks this as a header reload, so the callback ends the header indicator rather
        // than the footer one.
        loadNotices(true);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        loadNotices(false);
    }
}
