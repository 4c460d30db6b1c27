/*
 * Draws a vertical A–Z index plus "#", each letter in an equal-height slot, and reports the letter
 * under the finger. The touch handler maps y to a slot, highlights it by setting choose,
 * optionally shows the letter in a separate TextView and calls the listener. Lifting or cancelling
 * clears the highlight and hides that TextView.
 */
package com.solvera.view.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条
 */
public class SideBar extends View {

    /**
     * Twenty-seven entries, with "#" last; every slot index is a position in this array.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index of the highlighted letter, with -1 meaning none.
     */
    private int choose = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 触摸时在屏幕中间显示当前字母的TextView
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        // 80% of the slot height or of the width, whichever is smaller, so the letters fit both
        // ways.
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
            // Centered across the width, with the baseline at 80% down each slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a slot, for example height 540 and y 100 give 5, which is "F"; a touch just
        // above the top truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) textDialog.setVisibility(INVISIBLE);
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Consumes every event so that moves after the first down keep coming here.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
