/*
 * Binds Anomaly_InspectionActivity's recyclerview field to the view with id R.id.recyclerview,
 * searching the window's decor view when no source view is given, and clears that field again on
 * unbind.
 */
package com.solvera.ui.workbench.polling.abnormal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class Anomaly_InspectionActivity_ViewBinding implements Unbinder {
  private Anomaly_InspectionActivity target;

  @UiThread
  public Anomaly_InspectionActivity_ViewBinding(Anomaly_InspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Anomaly_InspectionActivity_ViewBinding(Anomaly_InspectionActivity target, View source) {
    this.target = target;

    // The lookup requires a RecyclerView with this id; the quoted field name appears in the error
    // when it is missing.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Anomaly_InspectionActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
