/*
 * Text-based wheel data: item count, a string per index, and a maximum length.
 */
package com.eldero.teacher.views.wheel;

public interface WheelAdapter {

    public int getItemsCount();

    public String getItem(int index);

    public int getMaximumLength();
}
