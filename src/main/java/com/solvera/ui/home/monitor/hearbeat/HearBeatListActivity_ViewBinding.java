/*
 * Binds HearBeatListActivity's refresh and recyclerview fields to their views and clears them
 * again on unbind.
 */
package com.solvera.ui.home.monitor.hearbeat;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class HearBeatListActivity_ViewBinding implements Unbinder {
  private HearBeatListActivity target;

  @UiThread
  public HearBeatListActivity_ViewBinding(HearBeatListActivity target) {
    // Given only the activity, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HearBeatListActivity_ViewBinding(HearBeatListActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and reports the quoted field name if the view cannot
    // be found.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HearBeatListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recyclerview = null;
  }
}
