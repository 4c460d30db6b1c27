// Stand-in for haibin CalendarView's CalendarLayout (CalendarView library, not served here): only the members this app calls, written from its callers.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Vertical holder of the calendar and the content view below it. */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stacks children only; no week/month collapsing.
        setOrientation(VERTICAL);
    }

    /** Implemented by the content view so the layout knows whether it is scrolled to its top. */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }
}
