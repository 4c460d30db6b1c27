/*
 * Binds the recyclerview of a RollCallUserCountDetailsActivity under a source view and nulls it
 * again on unbind, which may be called only once.
 */
package com.solvera.ui.home.operation.rollcall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class RollCallUserCountDetailsActivity_ViewBinding implements Unbinder {
  private RollCallUserCountDetailsActivity target;

  @UiThread
  public RollCallUserCountDetailsActivity_ViewBinding(RollCallUserCountDetailsActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollCallUserCountDetailsActivity_ViewBinding(RollCallUserCountDetailsActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollCallUserCountDetailsActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
