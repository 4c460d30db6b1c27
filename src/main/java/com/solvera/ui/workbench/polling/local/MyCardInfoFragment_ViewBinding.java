/*
 * Connects MyCardInfoFragment's recyclerview field to the R.id.recyclerview view inside the given
 * root, and clears the field on unbind. unbind may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.solvera.ui.workbench.polling.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class MyCardInfoFragment_ViewBinding implements Unbinder {
  private MyCardInfoFragment target;

  public MyCardInfoFragment_ViewBinding(MyCardInfoFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCardInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
