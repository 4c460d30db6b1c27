/*
 * A GridView that measures itself at the full height of all its rows, and that, when its flag is
 * set, asks its parent to stop intercepting touches once the grid claims an event.
 */
package com.solvera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MyMeasureGridView extends GridView {

    private boolean isDonw = false;

    public MyMeasureGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyMeasureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMeasureGridView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = super.onInterceptTouchEvent(ev);
        if (b && isDonw) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean b = super.onTouchEvent(ev);
        if (b && isDonw) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return b;
    }

    public boolean isDonw() {
        return isDonw;
    }

    public void setDonw(boolean donw) {
        isDonw = donw;
    }

    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit the size field. AT_MOST with this huge bound lets the grid report its whole content
        // height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
