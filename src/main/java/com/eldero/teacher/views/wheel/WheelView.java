/*
 * Lays out every adapter item in one vertical LinearLayout and moves that column with
 * translationY, so the current item, shifted by offset pixels, sits centred between two drawn
 * lines. A drag past touch slop starts a scroll and feeds scrollBy, which changes current whenever
 * offset passes half an item and keeps offset within half an item. On release, a fast enough move
 * starts a Scroller fling stepped every 16 ms by the fling runnable; otherwise settle() snaps
 * offset back to 0. current, offset, scrolling and the fling position are shared by these paths.
 * Listeners are called from copies of their lists.
 */
package com.eldero.teacher.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.eldero.teacher.views.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the adapter's items in a column that is dragged or flung up and down and settles
 * on one item, the current one, between two lines in the middle. Listeners hear each change of the
 * current item, the start and end of a scroll, and a tap on an item off the middle.
 */
public class WheelView extends FrameLayout {
    private final LinearLayout items;
    private final Paint line = new Paint();
    private final Scroller scroller;
    private final int touchSlop, minFling;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private VelocityTracker velocity;
    /**
     * Index of the centred item; setCurrentItem and scrollBy keep it between 0 and count()-1.
     */
    private int current;
    /**
     * offset is the drag remainder in px, at most half an item height either way; downY is where
     * the touch began and lastY the last point applied.
     */
    private float offset, downY, lastY;
    /**
     * The scroller's previous y, so each fling step applies only the change since the last step.
     */
    private int lastFlingY;
    /**
     * True from the move that crosses the slop until settle(), so start and finish are each
     * reported once.
     */
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        line.setColor(Color.LTGRAY);
        line.setStrokeWidth(2);
        // ViewGroups skip onDraw by default; this turns it on so the two lines are drawn.
        setWillNotDraw(false);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /** Shows the adapter's items, the first one current (no change is reported). */
    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        items.removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Every item view is made up front with a null convertView, so the whole list stays in
            // memory as views.
            items.addView(adapter.getItem(i, null, items));
        }
        // Set directly rather than through select(), so no change is reported.
        current = 0;
        offset = 0;
        place();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        if (count() == 0) {
            return;
        }
        offset = 0;
        // Clamped: index 12 with 10 items selects 9, and a negative index selects 0.
        select(Math.max(0, Math.min(index, count() - 1)));
        place();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void select(int index) {
        int old = current;
        current = index;
        if (old != index) {
            // Only a real change is reported; the copy lets a listener add listeners while the
            // loop runs.
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    private int itemHeight() {
        View first = items.getChildCount() > 0 ? items.getChildAt(0) : null;
        int h = first == null ? 0 : first.getHeight();
        // Uses the first item's laid-out height, or 40 dp before layout when it is still 0; every
        // item is assumed to be this height.
        return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
    }

    /** Puts the current item, moved by offset, in the middle. */
    private void place() {
        // Worked example: view 200 px, items 40 px, current 3, offset 0 gives 100 - 140 = -40, so
        // item 3's middle (140 px into the column) lands at 100.
        items.setTranslationY(getHeight() / 2f - (current + 0.5f) * itemHeight() + offset);
        invalidate();
    }

    /** Moves the column by dy px; the item that passes the middle becomes current. */
    private void scrollBy(float dy) {
        int h = itemHeight();
        offset += dy;
        // Moving down (positive dy) brings earlier items to the middle. Once offset passes half an
        // item, a whole item is taken off and current steps back; with h=40, offset 25 becomes -15
        // and current drops by one.
        while (offset > h / 2f && current > 0) {
            offset -= h;
            select(current - 1);
        }
        while (offset < -h / 2f && current < count() - 1) {
            offset += h;
            select(current + 1);
        }
        // At either end current cannot move, so offset is capped there: the first or last item can
        // be pulled at most half its height off centre.
        offset = Math.max(-h / 2f, Math.min(h / 2f, offset));
        place();
    }

    /** Ends a scroll on the current item. */
    private void settle() {
        offset = 0;
        place();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    private final Runnable fling = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the fling has run out, and the wheel then
            // snaps to the current item.
            if (!scroller.computeScrollOffset()) {
                settle();
                return;
            }
            int y = scroller.getCurrY(), dy = y - lastFlingY, old = current;
            float before = offset;
            lastFlingY = y;
            scrollBy(dy);
            // A step that moved the scroller but changed neither current nor offset means offset
            // is pinned at an end, so the rest of the fling is dropped.
            if (dy != 0 && old == current && before == offset) {
                // at an end of the list
                scroller.forceFinished(true);
                settle();
            } else {
                // About one frame at 60 Hz.
                postDelayed(this, 16);
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Placed again after each layout, since the view and item heights are known only then.
        place();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f, half = itemHeight() / 2f;
        canvas.drawLine(0, mid - half, getWidth(), mid - half, line);
        canvas.drawLine(0, mid + half, getWidth(), mid + half, line);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch away from the item views, so they never get clicks; taps are handled
        // in onTouchEvent instead.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (count() == 0) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(ev);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture while the wheel is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A new touch stops a running fling and snaps to the current item before the
                // gesture starts.
                removeCallbacks(fling);
                scroller.forceFinished(true);
                if (scrolling) {
                    settle();
                }
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    scrollBy(y - lastY);
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second.
                velocity.computeCurrentVelocity(1000);
                int vy = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (scrolling && Math.abs(vy) > minFling) {
                    lastFlingY = 0;
                    // Starts at 0 with wide bounds, so the scroller's y is simply the distance
                    // travelled; scrollBy does the clamping at the list ends.
                    scroller.fling(0, 0, 0, vy, 0, 0, -1000000, 1000000);
                    post(fling);
                } else if (scrolling) {
                    settle();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Maps the tap to an item by its distance from the middle: with h=40 and a 200
                    // px view, a tap at y=185 gives round(85/40)=2, so current+2. A tap on the
                    // middle item reports nothing.
                    int index = current + Math.round((y - getHeight() / 2f) / itemHeight());
                    if (index != current && index >= 0 && index < count()) {
                        for (OnWheelClickedListener l : new ArrayList<>(clickingListeners)) {
                            l.onItemClicked(this, index);
                        }
                    }
                }
                break;
        }
        // Consumes the whole gesture, so the moves and the up event keep arriving here.
        return true;
    }
}
