package com.eldero.teacher.views.wheel.wheel2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The second wheel type its listeners name; nothing of it is used yet.
 */
public class WheelView2 extends View {

    /**
     * There is only the inflation constructor, so this view is made from layouts, not code.
     */
    public WheelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
