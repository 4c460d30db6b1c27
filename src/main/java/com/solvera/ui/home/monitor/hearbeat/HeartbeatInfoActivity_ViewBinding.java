/*
 * Binds HeartbeatInfoActivity's recyclerview field to its view and clears it on unbind.
 */
package com.solvera.ui.home.monitor.hearbeat;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class HeartbeatInfoActivity_ViewBinding implements Unbinder {
  private HeartbeatInfoActivity target;

  @UiThread
  public HeartbeatInfoActivity_ViewBinding(HeartbeatInfoActivity target) {
    // Given only the activity, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartbeatInfoActivity_ViewBinding(HeartbeatInfoActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HeartbeatInfoActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
