/*
 * Butter Knife binding that finds the required RecyclerView in the activity's view tree and stores
 * it in the activity's field. unbind clears that field again.
 */
package com.solvera.ui.workbench.quality.permanent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class PermanentActivity_ViewBinding implements Unbinder {
  private PermanentActivity target;

  @UiThread
  public PermanentActivity_ViewBinding(PermanentActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermanentActivity_ViewBinding(PermanentActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermanentActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerview = null;
  }
}
