/*
 * Binds SelectThirdpartyOGZActivity's recyclerview field to the view with id recyclerview,
 * searching the window's decor view unless another root is given. findRequiredViewAsType fails if
 * that view is missing or is not a RecyclerView. unbind nulls the field and forgets the activity.
 */
package com.solvera.ui.workbench.company.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class SelectThirdpartyOGZActivity_ViewBinding implements Unbinder {
  private SelectThirdpartyOGZActivity target;

  public SelectThirdpartyOGZActivity_ViewBinding(SelectThirdpartyOGZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectThirdpartyOGZActivity_ViewBinding(SelectThirdpartyOGZActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectThirdpartyOGZActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
