/*
 * Draws five stars and lets a touch set the score when a listener is present. onDraw sizes each
 * star from the smaller of one fifth of the width and the full height, and builds each star as a
 * ten-point path alternating outer and inner radius. onTouchEvent turns the touch x into a whole
 * count, stores it through setStar and tells the listener.
 */
package com.solvera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分控件
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The current score; it can be fractional, and any star whose index is below it is drawn
     * filled.
     */
    private float star;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() / (float) STAR_COUNT, getHeight());
        // 90% of half a cell leaves a small gap between stars.
        float radius = size / 2 * 0.9f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = size * i + size / 2;
            float cy = getHeight() / 2f;
            path.reset();
            for (int p = 0; p < 10; p++) {
                // Steps 36 degrees each and starts at -90 degrees, so the first point is at the
                // top.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                // Even steps take the outer radius and odd steps 40% of it, which gives the inner
                // corners.
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            // For example a star of 2.5 fills indexes 0, 1 and 2, so three stars show gold.
            paint.setColor(i < star ? Color.rgb(255, 180, 0) : Color.LTGRAY);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the view behaves as read-only and leaves touches to the default
        // handling.
        if (listener == null)
            return super.onTouchEvent(event);
        float size = Math.min(getWidth() / (float) STAR_COUNT, getHeight());
        // The count rounds up and is kept in 1 to 5; with a cell of 40 px, a touch at x 95 gives
        // ceil(2.375), which is 3.
        int count = Math.max(1, Math.min(STAR_COUNT, (int) Math.ceil(event.getX() / size)));
        // The listener hears only a change, so dragging within one star does not repeat the call.
        if (count != star) {
            setStar(count);
            listener.onRatingChange(count);
        }
        // Consumes every event so that moves and the final up keep arriving.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
