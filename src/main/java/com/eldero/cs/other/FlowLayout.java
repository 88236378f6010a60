/*
 * Wraps children into rows, left to right, each child taking its measured size plus margins.
 * onMeasure and onLayout apply the same wrap test, so children are placed in the rows whose
 * heights were measured. The layout-params overrides make every child carry MarginLayoutParams,
 * which keeps the casts in both passes valid.
 */
package com.eldero.cs.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, starting a new row when the next child doesn't fit; children
 * keep their margins.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives no limit, so every child stays on one row.
        int max = wMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width - getPaddingLeft() - getPaddingRight();
        int x = 0, rowH = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test keeps a child wider than the row from leaving an empty row above it.
            // With a limit of 100, children of 60 and 50 wrap, because 60 + 50 > 100.
            if (x > 0 && x + cw > max) {
                height += rowH;
                x = 0;
                rowH = 0;
            }
            x += cw;
            rowH = Math.max(rowH, ch);
            widest = Math.max(widest, x);
        }
        // The last row is never closed inside the loop, so its height is added here, together with
        // the vertical padding.
        height += rowH + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width. Otherwise the widest row plus padding is used, capped at
        // the spec size under AT_MOST.
        int w = wMode == MeasureSpec.EXACTLY ? width : widest + getPaddingLeft() + getPaddingRight();
        if (wMode == MeasureSpec.AT_MOST) {
            w = Math.min(w, width);
        }
        setMeasuredDimension(w, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // max is the right content edge and x starts at the left padding. The test x + cw > max is
        // therefore the onMeasure test shifted by the left padding, and the rows come out the same
        // when the layout gets its measured width.
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + cw > max) {
                x = getPaddingLeft();
                y += rowH;
                rowH = 0;
            }
            // The child sits inside its margin box at its measured size, and
            // measureChildWithMargins in onMeasure already left room for those margins.
            c.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + c.getMeasuredWidth(), y + lp.topMargin + c.getMeasuredHeight());
            x += cw;
            rowH = Math.max(rowH, ch);
        }
    }

    /**
     * Together with the three generate methods below, this ensures the casts to MarginLayoutParams
     * in onMeasure and onLayout hold for every child.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
