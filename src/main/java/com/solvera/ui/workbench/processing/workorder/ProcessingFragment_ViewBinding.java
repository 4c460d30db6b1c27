/*
 * Fills the recyclerview and refresh fields of a ProcessingFragment with views looked up by id in
 * the given root view, and nulls them again on unbind. Construction fails if either view is
 * missing or has another type.
 */
package com.solvera.ui.workbench.processing.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class ProcessingFragment_ViewBinding implements Unbinder {
  private ProcessingFragment target;

  @UiThread
  public ProcessingFragment_ViewBinding(ProcessingFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessingFragment target = this.target;
    // The first unbind sets target to null, so any second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
