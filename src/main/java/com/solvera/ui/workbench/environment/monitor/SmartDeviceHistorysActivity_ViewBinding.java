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

public class SmartDeviceHistorysActivity_ViewBinding implements Unbinder {
  private SmartDeviceHistorysActivity target;

  public SmartDeviceHistorysActivity_ViewBinding(SmartDeviceHistorysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartDeviceHistorysActivity_ViewBinding(SmartDeviceHistorysActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmartDeviceHistorysActivity target = this.target;
    // unbind can run only once, because target is cleared here and a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
