/*
 * Binds the detail activity's recyclerview field from the decor view or a given root; unbind nulls
 * it and throws if called twice.
 */
package com.solvera.ui.workbench.quality.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class PunchingGardRecordInfoActivity_ViewBinding implements Unbinder {
  private PunchingGardRecordInfoActivity target;

  public PunchingGardRecordInfoActivity_ViewBinding(PunchingGardRecordInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PunchingGardRecordInfoActivity_ViewBinding(PunchingGardRecordInfoActivity target,
      View source) {
    this.target = target;

    // The lookup fails if the layout lacks a RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PunchingGardRecordInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
