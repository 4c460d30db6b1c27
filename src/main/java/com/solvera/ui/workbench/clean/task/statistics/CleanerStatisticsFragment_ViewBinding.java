/*
 * Binds the fragment's list and swipe-refresh views from the inflated source view by id, and
 * releases them later. The constructor keeps the target and fills its two fields, and unbind nulls
 * them again.
 */
package com.solvera.ui.workbench.clean.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class CleanerStatisticsFragment_ViewBinding implements Unbinder {
  private CleanerStatisticsFragment target;

  @UiThread
  public CleanerStatisticsFragment_ViewBinding(CleanerStatisticsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanerStatisticsFragment target = this.target;
    // Target is cleared after the first unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}
