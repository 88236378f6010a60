/*
 * Callback pair fired when a WheelView2 starts scrolling and when it stops.
 */
package com.eldero.teacher.views.wheel.wheel2;

public interface OnWheel2ScrollListener {
    void onScrollingStarted(WheelView2 wheel);

    void onScrollingFinished(WheelView2 wheel);
}
