/*
 * A horizontal pager that lays each child one full width after the previous one and shows them by
 * scrolling the whole layout. Touch handling only records where and when a gesture starts. On
 * release it picks the next screen, the previous screen or the same screen and calls snapToScreen.
 * snapToScreen starts a Scroller, and computeScroll then moves the view frame by frame. curScreen
 * ties layout, snapping and the listener together.
 */
package com.calnoto.writing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: each child fills the width, side by side. A swipe of a third of the width, or
 * a fling, moves one screen; the listener hears the new screen.
 */
public class MyScrollLayout extends ViewGroup {

    public interface OnScreenChangeListener {
        void onScreenChanged(int screen);
    }

    public final Scroller scroller;
    /**
     * Index of the screen shown or being scrolled to. The scroll target is always curScreen times
     * the width.
     */
    public int curScreen;
    /**
     * Set on ACTION_DOWN in both the intercept and touch handlers, so distance and speed are
     * measured from the first touch even when a child received the down event.
     */
    public float downX;
    public long downTime;
    public OnScreenChangeListener listener;

    public MyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setOnPageChangeListener(OnScreenChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets the layout's own specs, so each is measured as wide as the layout
            // itself.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans i*width to (i+1)*width; with a width of 1080, child 2 covers 2160 to
            // 3240.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Re-applied on every layout with no animation, so a change of size keeps the current
        // screen in view.
        scrollTo(curScreen * width, 0);
    }

    public void snapToScreen(int screen) {
        // Clamped to 0 through childCount-1, so a swipe past either end snaps back. With no
        // children, max(0, -1) gives 0.
        screen = Math.max(0, Math.min(screen, getChildCount() - 1));
        int delta = screen * getWidth() - getScrollX();
        // The duration in ms equals the distance in px, so 540 px takes 540 ms, and a zero delta
        // ends at once.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        invalidate();
        // The listener fires only on a real change, when the animation starts rather than when it
        // ends.
        if (screen != curScreen) {
            curScreen = screen;
            if (listener != null) listener.onScreenChanged(screen);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame jumps to the scroller's x and requests another frame until the scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downTime = ev.getEventTime();
            // The down event is never intercepted, so children still get their taps.
            return false;
        }
        // Only horizontal distance is checked: more than 10 px takes over the gesture whatever the
        // vertical movement.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // At least 1 ms, so the speed division never divides by zero.
                long dt = Math.max(1, event.getEventTime() - downTime);
                // Speed in px/s. For example, 150 px in 200 ms is 750 px/s, a fling, even though
                // 150 px is short of a third of 1080 (360).
                boolean fling = Math.abs(dx) * 1000 / dt > 600;
                // A leftward swipe (negative dx) moves to the next screen, a rightward one to the
                // previous screen, and anything smaller snaps back.
                if (dx < -getWidth() / 3f || (fling && dx < 0)) {
                    snapToScreen(curScreen + 1);
                } else if (dx > getWidth() / 3f || (fling && dx > 0)) {
                    snapToScreen(curScreen - 1);
                } else {
                    snapToScreen(curScreen);
                }
                break;
        }
        // Every event is consumed so MOVE and UP keep arriving. Moves do not scroll the content;
        // screens change only on release.
        return true;
    }
}
