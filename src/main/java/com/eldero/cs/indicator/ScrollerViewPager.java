/*
 * Subclasses the spring indicator library's ScrollerViewPager only to place it in this package;
 * both constructors hand their arguments straight to the superclass.
 */
package com.eldero.cs.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ViewPager of the spring indicator, with fixScrollSpeed().
 */
public class ScrollerViewPager extends github.chenupt.springindicator.viewpager.ScrollerViewPager {

    public ScrollerViewPager(Context context) {
        super(context);
    }

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
