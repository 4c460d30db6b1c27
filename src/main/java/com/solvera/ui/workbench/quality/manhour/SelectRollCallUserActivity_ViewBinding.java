/*
 * Binds the activity's recyclerview field to the view with id recyclerview, found under the
 * window's decor view unless a source view is given, and nulls it again in unbind.
 */
package com.solvera.ui.workbench.quality.manhour;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class SelectRollCallUserActivity_ViewBinding implements Unbinder {
  private SelectRollCallUserActivity target;

  public SelectRollCallUserActivity_ViewBinding(SelectRollCallUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRollCallUserActivity_ViewBinding(SelectRollCallUserActivity target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the view is absent or is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectRollCallUserActivity target = this.target;
    // Nulling target first makes a second unbind call throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
