package com.eldero.dictionary.base.views.percentlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's percent RelativeLayout (app:layout_widthPercent and the like).
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {
    /**
     * There is only the XML constructor; the view is meant to be inflated from layouts.
     */
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
