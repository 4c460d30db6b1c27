/*
 * Binds BleGatewayUpdateActivity's required recyclerview from the layout, using the window's decor
 * view when no source is given. unbind clears the field, and calling unbind twice throws
 * IllegalStateException.
 */
package com.solvera.ui.home.docking;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class BleGatewayUpdateActivity_ViewBinding implements Unbinder {
  private BleGatewayUpdateActivity target;

  public BleGatewayUpdateActivity_ViewBinding(BleGatewayUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleGatewayUpdateActivity_ViewBinding(BleGatewayUpdateActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleGatewayUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
