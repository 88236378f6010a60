/*
 * Callback given a WheelView2 together with its old and new item values.
 */
package com.eldero.teacher.views.wheel.wheel2;

public interface OnWheel2ChangedListener {
    void onChanged(WheelView2 wheel, int oldValue, int newValue);
}
