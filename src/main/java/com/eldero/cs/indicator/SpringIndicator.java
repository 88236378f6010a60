package com.eldero.cs.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The spring indicator of a ViewPager's pages (setViewPager), telling which page is selected.
 */
public class SpringIndicator extends github.chenupt.springindicator.SpringIndicator {

    /**
     * position is the zero-based page index that the pager reports.
     */
    public interface OnIndicatorListener {
        void onIndicatorSelected(int position);
    }

    public SpringIndicator(Context context) {
        super(context);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called with the page each time one is selected, by a swipe or a tap on its tab. */
    public void setOnIndicatorListener(final OnIndicatorListener listener) {
        // The listener only reacts to selection. Scroll progress and scroll state are ignored
        // here.
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // listener must not be null. It is only dereferenced when a page is selected, not
                // when it is set.
                listener.onIndicatorSelected(position);
            }
        });
    }
}
