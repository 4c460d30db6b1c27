/*
 * Binds the activity's recyclerview field to the view with id recyclerview, looked up in the
 * window's decor view unless a source view is passed, and sets the field back to null in unbind.
 */
package com.solvera.ui.workbench.environment.monitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class SmartDeviceAlarmActivity_ViewBinding implements Unbinder {
  private SmartDeviceAlarmActivity target;

  public SmartDeviceAlarmActivity_ViewBinding(SmartDeviceAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartDeviceAlarmActivity_ViewBinding(SmartDeviceAlarmActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmartDeviceAlarmActivity target = this.target;
    // unbind works only once, because target is set to null here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
