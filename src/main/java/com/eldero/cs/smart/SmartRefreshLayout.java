/*
 * Wraps its first child in pull-to-refresh and load-more. After inflation it adds a header and a
 * footer label. The touch code intercepts a vertical drag only when the content can't scroll
 * further that way, then moves the content by half the finger's travel. Releasing past trigger
 * calls startRefresh or startLoadmore, and the layout stays busy until finishRefresh or
 * finishLoadmore calls reset. While refreshing or loading is set, new gestures go to the children,
 * and autoRefresh is refused.
 */
package com.eldero.cs.smart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.cs.smart.api.RefreshLayout;
import com.eldero.cs.smart.listener.OnLoadmoreListener;
import com.eldero.cs.smart.listener.OnRefreshListener;

/**
 * Pull-to-refresh and load-more around one content view (its first child). A pull down where the
 * content can't scroll further up starts a refresh; a pull up where it can't scroll further down
 * loads more. The listener's work ends with finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean headerTranslationContent = true;
    private boolean refreshing;
    private boolean loading;
    private TextView header;
    private TextView footer;
    /**
     * The distance a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * 60dp in pixels. It is the height of both bars, the offset while busy, and the halved pull
     * distance that must be reached to start the work.
     */
    private final int trigger;
    /**
     * The ACTION_DOWN point, used both to measure the pull and as the hit point for canScroll.
     */
    private float downX, downY;
    private int dragDir; // 1 pulling down, -1 pulling up

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bars are added after the inflated content, so content() still finds the content at
        // index 0.
        header = bar("下拉刷新", Gravity.TOP);
        footer = bar("上拉加载更多", Gravity.BOTTOM);
    }

    private TextView bar(String text, int gravity) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextColor(Color.GRAY);
        t.setGravity(Gravity.CENTER);
        t.setVisibility(GONE);
        // Gravity pins each bar to the top or bottom edge at the trigger height, so an offset of
        // trigger shows the whole bar.
        addView(t, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, trigger, gravity));
        return t;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Whether the content moves down with the header while pulling / refreshing. */
    public void setEnableHeaderTranslationContent(boolean enable) {
        headerTranslationContent = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as a pull would. */
    public boolean autoRefresh() {
        // Only one of refresh and load can run at a time.
        if (refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        // The runnable runs on the view's thread after delayed milliseconds, so the finish call
        // may come from a background callback.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                reset();
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                reset();
            }
        });
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        // Moves the content down by the full trigger so the header is entirely visible while
        // refreshing.
        show(header, "正在刷新…", trigger);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        loading = true;
        show(footer, "正在加载…", -trigger);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void show(TextView bar, String text, float offset) {
        bar.setText(text);
        bar.setVisibility(VISIBLE);
        bar.bringToFront();
        View c = content();
        // The footer's negative offset always moves the content. The header's positive offset
        // moves it only when headerTranslationContent is on; otherwise the header just overlays
        // the content.
        if (c != null && (offset < 0 || headerTranslationContent)) {
            c.setTranslationY(offset);
        }
    }

    private void reset() {
        // A finish call can arrive before onFinishInflate has created the bars. header and footer
        // are made together, so this one check covers both.
        if (header == null) {
            return;
        }
        header.setText("下拉刷新");
        header.setVisibility(GONE);
        footer.setText("上拉加载更多");
        footer.setVisibility(GONE);
        View c = content();
        if (c != null) {
            c.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While busy, nothing is intercepted. Once drag decides on a direction, returning true
        // takes the rest of the gesture from the content.
        return !refreshing && !loading && drag(ev);
    }

    /** Follows a gesture; true once it has become a pull (dragDir set). */
    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The direction is chosen once per gesture, and only when vertical travel passes
                // the slop and exceeds horizontal travel, so sideways swipes stay with the child.
                if (dragDir == 0 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    // Direction -1 asks whether the content can still scroll toward its top. If it
                    // can, the pull belongs to the content.
                    if (dy > 0 && enableRefresh && !canScroll(content(), downX, downY, -1)) {
                        dragDir = 1;
                    } else if (dy < 0 && enableLoadmore && !canScroll(content(), downX, downY, 1)) {
                        dragDir = -1;
                    }
                }
                break;
        }
        return dragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        // Returning true even for ACTION_DOWN keeps the later moves coming here, where drag can
        // still choose a direction.
        if (dragDir == 0) {
            // Nothing inside took the gesture: follow it here.
            drag(ev);
            return true;
        }
        // dy is measured from the down point, so it includes the slop travelled before the drag
        // began.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragDir > 0) {
                    // The offset is half the travel, clamped at 0. With trigger 120px, a 150px
                    // pull moves the content 75px under the pull text, and a 240px pull reaches
                    // 120px and shows the release text.
                    show(header, dy / 2 >= trigger ? "释放立即刷新" : "下拉刷新", Math.max(0, dy / 2));
                } else {
                    show(footer, -dy / 2 >= trigger ? "释放加载更多" : "上拉加载更多", Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The same halved distance as the offset. A cancel never starts work, even past
                // the trigger.
                boolean far = Math.abs(dy) / 2 >= trigger && ev.getActionMasked() == MotionEvent.ACTION_UP;
                int dir = dragDir;
                // Cleared before the work starts, so the next gesture starts undecided.
                dragDir = 0;
                if (far && dir > 0) {
                    startRefresh();
                } else if (far) {
                    startLoadmore();
                } else {
                    reset();
                }
                return true;
        }
        return true;
    }

    /** Whether the view under (x, y), or a view inside it there, can still scroll in direction. */
    private static boolean canScroll(View v, float x, float y, int direction) {
        // Views not VISIBLE count as unable to scroll.
        if (v == null || v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched from the last, the topmost, down. The point is moved into
            // child coordinates: with the group scrolled by 100 and the child's top at 200, y 300
            // becomes 200.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft();
                float cy = y + g.getScrollY() - c.getTop();
                if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight() && canScroll(c, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
