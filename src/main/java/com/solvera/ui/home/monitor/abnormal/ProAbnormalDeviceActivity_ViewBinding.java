/*
 * Binds ProAbnormalDeviceActivity's recyclerview field to the view with id recyclerview and clears
 * the field on unbind. The one-argument constructor looks that view up in the window's decor view.
 */
package com.solvera.ui.home.monitor.abnormal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class ProAbnormalDeviceActivity_ViewBinding implements Unbinder {
  private ProAbnormalDeviceActivity target;

  public ProAbnormalDeviceActivity_ViewBinding(ProAbnormalDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProAbnormalDeviceActivity_ViewBinding(ProAbnormalDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a RecyclerView, naming the
    // field in its message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProAbnormalDeviceActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerview = null;
  }
}
