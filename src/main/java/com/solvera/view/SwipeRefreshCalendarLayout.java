/*
 * A pull-to-refresh layout that tells the calendar layout whether its list is scrolled to the top,
 * based on the first fully visible item of its RecyclerView child.
 */
package com.solvera.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.haibin.calendarview.CalendarLayout;

public class SwipeRefreshCalendarLayout extends SwipeRefreshLayout implements CalendarLayout.CalendarScrollView {

    private RecyclerView recyclerView;
    private boolean isScrollToTop = true;

    public SwipeRefreshCalendarLayout(Context context) {
        super(context);
    }

    public SwipeRefreshCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        // The RecyclerView is looked up lazily at child index 1, because index 0 holds the refresh
        // spinner that the base layout adds itself. Until it is found, the method returns false.
        if (recyclerView == null && getChildCount() > 1 && getChildAt(1) instanceof RecyclerView) {
            recyclerView = (RecyclerView) getChildAt(1);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager != null) {
                            int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            // The flag changes only on scroll events, so it stays true before any
                            // scroll. If no item is fully visible, the position is -1 and the flag
                            // becomes false.
                            isScrollToTop = firstVisibleItemPosition == 0;
                        }
                    }
                }
            });
        }
        return recyclerView != null && isScrollToTop;
    }
}
