/*
 * Connects the password-update screen's two ClearEditText inputs and its next button to fields of
 * UpdataPassActivity, and sends debounced taps on the button to the activity's no-argument
 * onClick(). The constructor does every lookup, so a missing or wrongly typed view fails when
 * binding rather than on first use; unbind() later removes the listener and empties the fields.
 */
package com.solvera.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.ClearEditText;

public class UpdataPassActivity_ViewBinding implements Unbinder {
  private UpdataPassActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View btnNextView;

  @UiThread
  public UpdataPassActivity_ViewBinding(UpdataPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPassActivity_ViewBinding(final UpdataPassActivity target, View source) {
    this.target = target;

    View view;
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", ClearEditText.class);
    target.etRepass = Utils.findRequiredViewAsType(source, R.id.et_repass, "field 'etRepass'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    UpdataPassActivity target = this.target;
    // A second unbind() call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.etRepass = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
