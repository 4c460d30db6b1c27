/*
 * Binds SelectMaintainActivity's RecyclerView and its btn_confirm SuperButton, which is stored in
 * a field named button, and wires a click on that button to the activity. unbind clears both
 * fields, detaches the listener and may run only once.
 */
package com.solvera.ui.workbench.polling.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;

public class SelectMaintainActivity_ViewBinding implements Unbinder {
  private SelectMaintainActivity target;

  private View buttonView;

  @UiThread
  public SelectMaintainActivity_ViewBinding(SelectMaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaintainActivity_ViewBinding(final SelectMaintainActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.btn_confirm, "field 'button'", SuperButton.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick here takes no argument, so the clicked view is dropped; this works because only
        // one view is wired.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMaintainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.button = null;

    // Detaching here stops the button from keeping the listener, and the activity it points to,
    // reachable.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
