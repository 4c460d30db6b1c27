/*
 * Connects GWOfflineInfoActivity's recyclerview field to the R.id.recyclerview view and clears it
 * again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.solvera.ui.home.operation.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class GWOfflineInfoActivity_ViewBinding implements Unbinder {
  private GWOfflineInfoActivity target;

  @UiThread
  public GWOfflineInfoActivity_ViewBinding(GWOfflineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GWOfflineInfoActivity_ViewBinding(GWOfflineInfoActivity target, View source) {
    this.target = target;

    // ButterKnife fails here, with a message naming the field, if the view is missing or is not a
    // RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GWOfflineInfoActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
