/*
 * Draws a ring for a percentage. setProgress clamps the value to 0-100 and redraws, and onDraw
 * strokes a full light-grey oval, then a green arc over it that starts at the top and runs
 * clockwise.
 */
package com.example.percentlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a grey circle with an arc for the progress (0-100).
 */
public class MyCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public MyCircleView(Context context) {
        super(context);
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, at least 2 px, and the oval is inset by it on
        // each side; for example, 100x100 gives 10 px.
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFF2E7D32);
        // -90 degrees is 12 o'clock and each percent is 3.6 degrees, so progress 25 draws a
        // quarter ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
