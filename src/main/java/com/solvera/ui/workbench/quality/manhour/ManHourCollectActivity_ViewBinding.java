/*
 * Wires ManHourCollectActivity's refresh layout and list view from its layout, and clears them
 * again on unbind.
 */
package com.solvera.ui.workbench.quality.manhour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class ManHourCollectActivity_ViewBinding implements Unbinder {
  private ManHourCollectActivity target;

  @UiThread
  public ManHourCollectActivity_ViewBinding(ManHourCollectActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManHourCollectActivity_ViewBinding(ManHourCollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or has the wrong type, so layout
    // errors show up when binding.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManHourCollectActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recyclerview = null;
  }
}
