/*
 * Lets each child size itself as a percent of this layout. Each child's LayoutParams reads its
 * percent attributes from XML into a PercentLayoutInfo. On every measure pass the helper first
 * rewrites the children's widths and heights from this layout's measure specs, then the normal
 * LinearLayout measure runs. If a child came out too small, the measure runs a second time. After
 * layout the original params are put back, so the next pass starts again from the XML values.
 */
package com.eldero.dictionary.base.views.percentlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children may size themselves in percent (app:layout_widthPercent and the
 * like), through the support library's PercentLayoutHelper.
 */
public class PercentLinearLayout extends LinearLayout {
    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This returns true when a percent-sized child measured too small for its content and the
        // helper widened its params, so a second measure is needed to pick up the new sizes.
        if (mHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Without this restore, the next onMeasure would take its percents from the pixel sizes of
        // this pass rather than from the XML values.
        mHelper.restoreOriginalParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private final PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mPercentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return mPercentLayoutInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // Width and height are read leniently here, so a child that gives only a percent does
            // not fail inflation for lacking layout_width or layout_height.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
