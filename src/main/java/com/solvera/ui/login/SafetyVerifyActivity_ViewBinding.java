/*
 * Binds a SafetyVerifyActivity's question text, two buttons, code input and name text, and sends
 * clicks on the question and on both buttons to the activity's onClick. The three clickable views
 * are also held here so that unbind, which may run only once, can detach their listeners after
 * clearing the activity's fields.
 */
package com.solvera.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.ClearEditText;

public class SafetyVerifyActivity_ViewBinding implements Unbinder {
  private SafetyVerifyActivity target;

  private View tvQuestionView;

  private View btnNextView;

  private View btVerifyView;

  @UiThread
  public SafetyVerifyActivity_ViewBinding(SafetyVerifyActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyVerifyActivity_ViewBinding(final SafetyVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The question text is clickable too, so onClick receives it as well as the two buttons.
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onClick'");
    target.tvQuestion = Utils.castView(view, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    // castView fails with the field description if the view is not a Button.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify, "field 'btVerify' and method 'onClick'");
    target.btVerify = Utils.castView(view, R.id.bt_verify, "field 'btVerify'", Button.class);
    btVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup searches source on its own, so these fields could be bound in any order relative
    // to the clickable ones.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.tvQuestion = null;
    target.btnNext = null;
    target.btVerify = null;
    target.etCode = null;
    target.tvName = null;

    // Listeners come off last, after the activity's fields are cleared.
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btVerifyView.setOnClickListener(null);
    btVerifyView = null;
  }
}
