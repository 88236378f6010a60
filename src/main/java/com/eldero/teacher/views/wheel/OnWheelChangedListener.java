/*
 * Callback given a WheelView together with its old and new item values.
 */
package com.eldero.teacher.views.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
