/*
 * Binds the fragment's recyclerView and refresh fields to the views with those ids under the given
 * source view. Either lookup throws if its view is missing. unbind sets both fields to null and
 * throws if called again after the bindings have been cleared.
 */
package com.solvera.ui.workbench.clean.task.standard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class CleanStandardTaskFragment_ViewBinding implements Unbinder {
  private CleanStandardTaskFragment target;

  public CleanStandardTaskFragment_ViewBinding(CleanStandardTaskFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CleanStandardTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes a repeated unbind call fail the null check.
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}
