/*
 * Binds EveryPatrolCalendarActivity's calendarView, recyclerview, calendarLayout and refresh
 * fields to the views with matching ids. When no source view is given, it searches the window's
 * decor view. Unbind clears all four fields.
 */
package com.solvera.ui.workbench.polling.everyday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.solvera.R;
import com.solvera.view.SwipeRefreshCalendarLayout;

public class EveryPatrolCalendarActivity_ViewBinding implements Unbinder {
  private EveryPatrolCalendarActivity target;

  @UiThread
  public EveryPatrolCalendarActivity_ViewBinding(EveryPatrolCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryPatrolCalendarActivity_ViewBinding(EveryPatrolCalendarActivity target,
      View source) {
    this.target = target;

    // Each lookup requires a view of the stated type under that id; the quoted field name appears
    // in the error when one is missing.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshCalendarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryPatrolCalendarActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.recyclerview = null;
    target.calendarLayout = null;
    target.refresh = null;
  }
}
