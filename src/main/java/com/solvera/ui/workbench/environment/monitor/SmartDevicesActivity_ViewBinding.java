/*
 * Looks up the required RecyclerView with id recyclerview in a root view, which defaults to the
 * activity's decor view, and assigns it to the activity's field. unbind nulls that field and drops
 * the target, so a second call throws IllegalStateException.
 */
package com.solvera.ui.workbench.environment.monitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

/**
 * Provides unbinder for {@link SmartDevicesActivity}
 */
public class SmartDevicesActivity_ViewBinding implements Unbinder {
  private SmartDevicesActivity target;

  public SmartDevicesActivity_ViewBinding(SmartDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartDevicesActivity_ViewBinding(SmartDevicesActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmartDevicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
