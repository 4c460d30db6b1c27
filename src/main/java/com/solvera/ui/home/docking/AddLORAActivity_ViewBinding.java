/*
 * Binds AddLORAActivity's list and confirm button from the layout and routes confirm clicks to
 * onClick; unbind reverses all of it. Both views are required, so a layout missing either id fails
 * when binding.
 */
package com.solvera.ui.home.docking;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;

public class AddLORAActivity_ViewBinding implements Unbinder {
  private AddLORAActivity target;

  private View btnConfirmView;

  public AddLORAActivity_ViewBinding(AddLORAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLORAActivity_ViewBinding(final AddLORAActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", SuperButton.class);
    btnConfirmView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a double tap sends onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLORAActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.btnConfirm = null;

    // The listener is removed from the kept button reference so the button no longer points at
    // this activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
