/*
 * Draws a filled circle behind white text, which suits a round, coloured name badge. The circle is
 * gray until setColor is given a colour resource id.
 */
package com.solvera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 圆形彩色背景的名字头像
 */
public class MyTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        paint.setColor(Color.GRAY);
    }

    /**
     * @param color 颜色资源id
     */
    public void setColor(int color) {
        // Takes a resource id, not a colour value; invalidate redraws with the new fill.
        paint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The diameter is the shorter side, so the circle fits a non-square view, and it is drawn
        // before super.onDraw so the text lands on top.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
