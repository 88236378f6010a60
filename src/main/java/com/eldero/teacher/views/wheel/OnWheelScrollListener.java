/*
 * Callback pair fired when a WheelView starts scrolling and when it stops.
 */
package com.eldero.teacher.views.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
