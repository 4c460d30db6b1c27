// Stand-in for haibin CalendarView (CalendarView library, not served here): only the members this app calls, written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the shown month as a 7-column grid (or, while the year layout is open, the 12 months
 * of the shown year). A tap selects a day (or a month); a horizontal swipe moves to the
 * previous/next month (or year).
 */
public class CalendarView extends View {
    private final int curYear;
    private final int curMonth;
    private int showYear;
    private int showMonth;
    private Calendar selected;
    private boolean yearSelectVisible;
    private float downX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;
    private OnYearViewChangeListener yearViewChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = showYear = today.get(java.util.Calendar.YEAR);
        curMonth = showMonth = today.get(java.util.Calendar.MONTH) + 1;
        selected = new Calendar(curYear, curMonth, today.get(java.util.Calendar.DAY_OF_MONTH));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public boolean isYearSelectLayoutVisible() {
        return yearSelectVisible;
    }

    public void showYearSelectLayout(int year) {
        showYear = year;
        yearSelectVisible = true;
        invalidate();
        if (yearViewChangeListener != null) yearViewChangeListener.onYearViewChange(false);
    }

    public void closeYearSelectLayout() {
        yearSelectVisible = false;
        invalidate();
        if (yearViewChangeListener != null) yearViewChangeListener.onYearViewChange(true);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        yearViewChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (6 * 48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Weeks always start on Sunday in this stub, while the library lets the first day of the week
     * be set to Sunday, Monday or Saturday.
     */
    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(showYear, showMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(showYear, showMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cols = yearSelectVisible ? 3 : 7;
        int rows = yearSelectVisible ? 4 : 6;
        float w = getWidth() / (float) cols;
        float h = getHeight() / (float) rows;
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        if (yearSelectVisible) {
            for (int m = 1; m <= 12; m++) {
                float x = ((m - 1) % cols + 0.5f) * w;
                float y = ((m - 1) / cols + 0.5f) * h;
                paint.setColor(m == showMonth ? Color.BLUE : Color.BLACK);
                canvas.drawText(m + "月", x, y - textOffset, paint);
            }
            return;
        }
        int offset = firstWeekday();
        for (int d = 1, n = daysInMonth(); d <= n; d++) {
            int cell = offset + d - 1;
            float x = (cell % cols + 0.5f) * w;
            float y = (cell / cols + 0.5f) * h;
            boolean isSelected = selected.getYear() == showYear && selected.getMonth() == showMonth && selected.getDay() == d;
            if (isSelected) {
                paint.setColor(Color.BLUE);
                canvas.drawCircle(x, y, Math.min(w, h) * 0.4f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(d), x, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                move(dx < 0 ? 1 : -1);
            } else {
                tap(event.getX(), event.getY());
            }
        }
        return true;
    }

    private void move(int step) {
        if (yearSelectVisible) {
            showYear += step;
            if (yearChangeListener != null) yearChangeListener.onYearChange(showYear);
        } else {
            showMonth += step;
            if (showMonth > 12) {
                showMonth = 1;
                showYear++;
            } else if (showMonth < 1) {
                showMonth = 12;
                showYear--;
            }
            if (monthChangeListener != null) monthChangeListener.onMonthChange(showYear, showMonth);
        }
        invalidate();
    }

    private void tap(float x, float y) {
        int cols = yearSelectVisible ? 3 : 7;
        int rows = yearSelectVisible ? 4 : 6;
        int cell = (int) (y / (getHeight() / (float) rows)) * cols + (int) (x / (getWidth() / (float) cols));
        if (yearSelectVisible) {
            if (cell < 0 || cell >= 12) return;
            showMonth = cell + 1;
            closeYearSelectLayout();
            if (monthChangeListener != null) monthChangeListener.onMonthChange(showYear, showMonth);
            return;
        }
        int day = cell - firstWeekday() + 1;
        if (day < 1 || day > daysInMonth()) return;
        selected = new Calendar(showYear, showMonth, day);
        invalidate();
        if (calendarSelectListener != null) calendarSelectListener.onCalendarSelect(selected, true);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, since it has no selectable date range; the
         * library calls it when a tapped day falls outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
