/*
 * Stand-in for DonutProgress of the CircleProgress library (com.github.lzyzsd:circleprogress, not
 * served): a small view that draws a ring, the track of a donut-shaped progress indicator. The
 * app only places it in the HUD layout and looks it up.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffcccccc);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        paint.setStrokeWidth(size / 10);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (size - size / 10) / 2, paint);
    }
}
