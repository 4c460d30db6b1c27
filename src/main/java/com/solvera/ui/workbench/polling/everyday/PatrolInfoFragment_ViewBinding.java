/*
 * Binds PatrolInfoFragment's RecyclerView, send button, comment EditText and comment layout from
 * the fragment's root view. Only btn_send is clickable, and it forwards to target.onClick. Unlike
 * the activity bindings there is no window constructor, so the fragment must pass its inflated
 * view.
 */
package com.solvera.ui.workbench.polling.everyday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;

public class PatrolInfoFragment_ViewBinding implements Unbinder {
  private PatrolInfoFragment target;

  /**
   * Kept so unbind can still reach the button after target.btnSend has been nulled.
   */
  private View btnSendView;

  @UiThread
  public PatrolInfoFragment_ViewBinding(final PatrolInfoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolInfoFragment target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.btnSend = null;
    target.etComment = null;
    target.layoutComment = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
