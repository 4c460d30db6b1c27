/*
 * ButterKnife binding for SelectOGZTreeProjectActivity: it finds the required RecyclerView with id
 * recyclerview, in the window decor view or in a given root, and assigns it; unbind then nulls the
 * field and the stored target.
 */
package com.solvera.ui.workbench.company.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class SelectOGZTreeProjectActivity_ViewBinding implements Unbinder {
  private SelectOGZTreeProjectActivity target;

  @UiThread
  public SelectOGZTreeProjectActivity_ViewBinding(SelectOGZTreeProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOGZTreeProjectActivity_ViewBinding(SelectOGZTreeProjectActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOGZTreeProjectActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
