/*
 * Callback reporting the index of the WheelView2 item that was clicked.
 */
package com.eldero.teacher.views.wheel.wheel2;

public interface OnWheel2ClickedListener {
    void onItemClicked(WheelView2 wheel, int itemIndex);
}
