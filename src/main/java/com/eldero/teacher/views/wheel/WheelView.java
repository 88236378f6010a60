package com.eldero.teacher.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldero.teacher.views.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the adapter's items in a column that is dragged up and down and settles on one
 * item, the current one, between two lines in the middle. Listeners hear the change of the
 * current item and the start and end of a drag.
 */
public class WheelView extends FrameLayout {
    private final LinearLayout items;
    private final Paint line = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private int current;
    private float downY;
    private float drag;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        line.setColor(Color.LTGRAY);
        line.setStrokeWidth(2);
        setWillNotDraw(false);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        items.removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.addView(adapter.getItem(i, null, items));
        }
        current = 0;
        drag = 0;
        place();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        int old = current;
        current = index;
        place();
        if (old != index) {
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    private int itemHeight() {
        View first = items.getChildCount() > 0 ? items.getChildAt(0) : null;
        int h = first == null ? 0 : first.getHeight();
        return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
    }

    /** Puts the current item (moved by the drag) in the middle. */
    private void place() {
        items.setTranslationY(getHeight() / 2f - (current + 0.5f) * itemHeight() + drag);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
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
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingStarted(this);
                    }
                }
                drag = ev.getY() - downY;
                place();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(-drag / itemHeight());
                drag = 0;
                setCurrentItem(current + steps);
                place();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
