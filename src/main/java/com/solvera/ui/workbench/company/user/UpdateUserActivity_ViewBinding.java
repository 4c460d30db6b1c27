/*
 * Binds the views of an UpdateUserActivity layout into the activity's fields and routes clicks on
 * five SuperTextView rows and a SuperButton to the activity's single onClick(View), which receives
 * the clicked view so it can tell the sources apart. The constructor looks up every required view
 * under a root view and attaches the listeners. unbind reverses that work by nulling the fields
 * and detaching the listeners. unbind can run only once per binding, because a second call throws
 * IllegalStateException.
 */
package com.solvera.ui.workbench.company.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class UpdateUserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null marks the binding as already cleared.
   */
  private UpdateUserActivity target;

  /**
   * Each View field keeps one view that was given a click listener, so unbind can detach it later;
   * textview, et, etPin and tv7 get no listener and have no such field.
   */
  private View view2131297040;

  private View view2131297041;

  private View view2131297042;

  private View view2131297043;

  private View view2131297044;

  private View view2131296406;

  @UiThread
  public UpdateUserActivity_ViewBinding(UpdateUserActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserActivity_ViewBinding(final UpdateUserActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView, and the quoted description is used
    // in that error message.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    // Lookup and cast are separate steps here so the same View instance can be stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", SuperTextView.class);
    view2131297040 = view;
    // The debouncing listener drops a click that arrives while an earlier click from any debounced
    // view is still pending, which stops a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", SuperTextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", SuperTextView.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", SuperTextView.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", SuperTextView.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv7 is bound without a listener, so taps on it never reach onClick.
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", SuperButton.class);
    view2131296406 = view;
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
    UpdateUserActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of acting on a null
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
    target.et = null;
    target.etPin = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.button = null;

    // Detaching the listeners drops the anonymous listeners, which capture the activity through
    // the final target parameter.
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
