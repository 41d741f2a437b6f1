/*
 * Stand-in for andbase's pull-to-refresh container (com.ab.view.pullview, served by no registry):
 * wraps one list. Pulling down at its top calls the header listener; pulling up at its end calls
 * the footer listener. Each waits for its finish call before it fires again.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * This stub draws no header or footer and moves nothing while the finger drags; it only fires a
 * listener once the finger is lifted, unlike andbase's view, which shows header and footer views
 * that follow the pull.
 */
public class AbPullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterLoadListener footerListener;
    private boolean pullRefreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean headerRefreshing;
    private boolean footerLoading;
    private final int touchSlop;
    private float downY;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        footerListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void onHeaderRefreshFinish() {
        headerRefreshing = false;
    }

    public void onFooterLoadFinish() {
        footerLoading = false;
    }

    private View list() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        return pullRefreshEnable && !headerRefreshing && headerListener != null
                && list() != null && !list().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadMoreEnable && !footerLoading && footerListener != null
                && list() != null && !list().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && canPullDown()) {
                headerRefreshing = true;
                headerListener.onHeaderRefresh(this);
            } else if (dy < -touchSlop && canPullUp()) {
                footerLoading = true;
                footerListener.onFooterLoad(this);
            }
        }
        return true;
    }
}
