package com.eldero.dictionary.base.views.colorcardview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card behind each paper type on the practice home: the support library's CardView.
 */
public class CardView extends android.support.v7.widget.CardView {
    /**
     * There is only the XML constructor, so the view can be inflated but not built in code from a
     * Context alone.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
