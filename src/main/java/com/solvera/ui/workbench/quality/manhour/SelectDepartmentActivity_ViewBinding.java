/*
 * Binds SelectDepartmentActivity's list view and confirm button, and sends confirm clicks to the
 * activity's onClick. unbind removes the listener and clears the fields.
 */
package com.solvera.ui.workbench.quality.manhour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;

public class SelectDepartmentActivity_ViewBinding implements Unbinder {
  private SelectDepartmentActivity target;

  /**
   * The button is kept here so unbind can remove the listener set on it.
   */
  private View btnConfirmView;

  @UiThread
  public SelectDepartmentActivity_ViewBinding(SelectDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDepartmentActivity_ViewBinding(final SelectDepartmentActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // A single lookup serves both the field and the click handler. The cast then checks that the
    // view is a SuperButton.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", SuperButton.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot call onClick and
    // return a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.btn_confirm = null;

    // The listener is removed as well, so the button no longer holds the handler after unbinding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
