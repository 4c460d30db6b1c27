/*
 * Binds StandardExecuteCacheActivity's recyclerview field to the view with id recyclerview,
 * searching the decor view by default or a supplied root otherwise. unbind sets the field to null
 * and forgets the activity. A second call finds no target and throws IllegalStateException instead
 * of clearing anything again.
 */
package com.solvera.ui.workbench.polling.everyday.standard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class StandardExecuteCacheActivity_ViewBinding implements Unbinder {
  private StandardExecuteCacheActivity target;

  @UiThread
  public StandardExecuteCacheActivity_ViewBinding(StandardExecuteCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardExecuteCacheActivity_ViewBinding(StandardExecuteCacheActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StandardExecuteCacheActivity target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
