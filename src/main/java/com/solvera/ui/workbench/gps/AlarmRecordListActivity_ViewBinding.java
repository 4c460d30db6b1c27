/*
 * Fills AlarmRecordListActivity's recyclerview field with the view whose id is recyclerview, and
 * clears it on unbind. The one-argument constructor searches the activity's decor view. unbind may
 * run only once: a second call finds target already null and throws IllegalStateException.
 */
package com.solvera.ui.workbench.gps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class AlarmRecordListActivity_ViewBinding implements Unbinder {
  private AlarmRecordListActivity target;

  public AlarmRecordListActivity_ViewBinding(AlarmRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmRecordListActivity_ViewBinding(AlarmRecordListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
