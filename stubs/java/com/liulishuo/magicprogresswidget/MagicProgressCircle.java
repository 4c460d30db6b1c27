// Stand-in for com.liulishuo.magicprogresswidget.MagicProgressCircle (MagicProgressWidget, not served in a form that fits): only the members this app calls, written from its callers.
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring whose arc shows a percent (0 to 1). */
public class MagicProgressCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;
    private ValueAnimator animator;

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke and colors are fixed here; the library reads them from mpc_ XML attributes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setPercent(float percent) {
        if (animator != null) animator.cancel();
        this.percent = percent;
        invalidate();
    }

    /** Moves from the current percent to the given one over duration milliseconds. */
    public void setSmoothPercent(float percent, long duration) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(this.percent, percent).setDuration(duration);
        animator.addUpdateListener(a -> {
            this.percent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x90, 0xFF));
        canvas.drawArc(oval, -90, 360 * percent, false, paint);
    }
}
