/*
 * Fills the four view fields of DoorContactManageActivity from the layout and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails at bind time if the id is missing
 * or holds another view type. The list field is taken from R.id.listview.
 */
package com.solvera.ui.workbench.other.gateway.doorcontact;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class DoorContactManageActivity_ViewBinding implements Unbinder {
  private DoorContactManageActivity target;

  public DoorContactManageActivity_ViewBinding(DoorContactManageActivity target) {
    // With no view given, views are looked up in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DoorContactManageActivity_ViewBinding(DoorContactManageActivity target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoorContactManageActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.relativelayout = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
