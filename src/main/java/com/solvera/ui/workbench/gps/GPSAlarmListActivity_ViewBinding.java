/*
 * Fills GPSAlarmListActivity's recyclerview and refresh fields from the views with ids
 * recyclerview and refresh, and sets both back to null on unbind. The one-argument constructor
 * searches the activity's decor view. A missing view makes findRequiredViewAsType fail during
 * binding. A repeated unbind throws IllegalStateException because target is already null.
 */
package com.solvera.ui.workbench.gps;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class GPSAlarmListActivity_ViewBinding implements Unbinder {
  private GPSAlarmListActivity target;

  public GPSAlarmListActivity_ViewBinding(GPSAlarmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GPSAlarmListActivity_ViewBinding(GPSAlarmListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GPSAlarmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
