/*
 * Callback reporting the index of the WheelView item that was clicked.
 */
package com.eldero.teacher.views.wheel;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
