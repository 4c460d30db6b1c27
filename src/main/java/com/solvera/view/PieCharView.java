/*
 * Draws a two-part ring: an error arc that starts at the top (270 degrees) and a lit arc that
 * begins where the error arc ends, each sized by its share of the two counts' sum. setData sets
 * the sweep angles at once, while setDataWithAnimation grows both sweeps over one second and
 * redraws on each frame. onDraw reads the shared sweep and start fields, and draws nothing while
 * both counts are zero.
 */
package com.solvera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solvera.utils.SupportMultipleScreensUtil;

public class PieCharView extends View {

    private int[] colors = new int[]{Color.rgb(254, 217, 64), Color.rgb(143, 222, 37)};
    /**
     * Stroke width in scaled pixels. Arcs are inset by half of it so the thick stroke stays inside
     * the view.
     */
    private int boardSize = 0;
    private Paint paint;
    // 分别是出错率  和 点亮率
    private float erro = 0;
    private float over = 0;
    private int drawErro = 0;
    private int drawOver = 0;
    // 点亮圆弧的起始角度
    private int overStar1 = 270;

    public PieCharView(Context context) {
        this(context, null);
    }

    public PieCharView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieCharView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        boardSize = SupportMultipleScreensUtil.getScaleValue(38);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(boardSize);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides take the smaller offered size, so the arc's bounding oval is a circle.
        int defaultSize = width < height ? width : height;
        setMeasuredDimension(defaultSize, defaultSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((erro + over) != 0) {
            drawErro(canvas);
            drowOver(canvas);
        }
    }


    private void drawErro(Canvas canvas) {
        paint.setColor(colors[0]);
        // 从270度开始画出错圆弧
        RectF rectF = new RectF(boardSize / 2, boardSize / 2, getWidth() - boardSize / 2, getHeight() - boardSize / 2);
        canvas.drawArc(rectF, 270, drawErro, false, paint);
    }

    private void drowOver(Canvas canvas) {
        paint.setColor(colors[1]);
        RectF rectF = new RectF(boardSize / 2, boardSize / 2, getWidth() - boardSize / 2, getHeight() - boardSize / 2);
        canvas.drawArc(rectF, overStar1, drawOver, false, paint);
    }

    public void setData(int erro, int over) {
        if (erro + over == 0) {
            return;
        }
        this.erro = erro;
        this.over = over;
        int total = erro + over;
        // Integer maths truncates: with erro 1 and over 2, total is 3, drawErro is 120, overStar1
        // is 30 (390 mod 360) and drawOver is 240.
        this.drawErro = erro * 360 / total;
        this.overStar1 = (270 + drawErro) % 360;
        this.drawOver = over * 360 / total;
        invalidate();
    }

    public void setDataWithAnimation(int erro, int over) {
        if (erro + over == 0) {
            return;
        }
        this.erro = erro;
        this.over = over;
        int total = erro + over;
        this.drawErro = erro * 360 / total;
        this.overStar1 = (270 + drawErro) % 360;
        // The lit arc's start is already fixed at its final angle, so while animating the lit arc
        // grows from there and the error arc grows from 270.
        this.drawErro = 0;
        this.drawOver = 0;
        this.drawOver = over * 360 / total;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.setDuration(1000);
        valueAnimator.start();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 1 to 100, so each sweep is its final angle scaled
                // by that percentage. At value 50 with erro 1 and over 2, drawErro becomes 60 and
                // drawOver 120.
                drawErro = (int) ((PieCharView.this.erro * 360 / ((float) (PieCharView.this.erro + PieCharView.this.over))) * (int) animation.getAnimatedValue() / 100f);
                drawOver = (int) ((PieCharView.this.over * 360 / ((float) (PieCharView.this.erro + PieCharView.this.over))) * (int) animation.getAnimatedValue() / 100f);
                invalidate();
            }
        });
    }
}
