/*
 * Binds AddAddressActivity's view fields to views found by id and routes clicks on five of them to
 * its onClick through debouncing listeners. The clickable views are also kept here so that unbind
 * can detach their listeners after the activity fields are cleared.
 */
package com.solvera.ui.workbench.company.address;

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

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddAddressActivity target;

  /**
   * These view references exist only so unbind can remove click listeners once the target's fields
   * are gone.
   */
  private View tv4;

  private View tv5;

  private View tv6;

  private View tv_type;

  private View button9;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // layout changes fail at bind time.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", SuperTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", SuperTextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et, "field 'et3'", EditText.class);
    // Found once and cast separately because the same view is stored in the field, kept locally
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", SuperTextView.class);
    tv4 = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a rapid repeat before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", SuperTextView.class);
    tv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", SuperTextView.class);
    tv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et8 = Utils.findRequiredViewAsType(source, R.id.et_8, "field 'et8'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", SuperTextView.class);
    tv_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "field 'button9' and method 'onClick'");
    target.button9 = Utils.castView(view, R.id.button9, "field 'button9'", SuperButton.class);
    button9 = view;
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
    AddAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.textview3 = null;
    target.et3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.et8 = null;
    target.tvType = null;
    target.button9 = null;

    // Listeners are detached through the locally kept views, because the target's fields were
    // already nulled above.
    tv4.setOnClickListener(null);
    tv4 = null;
    tv5.setOnClickListener(null);
    tv5 = null;
    tv6.setOnClickListener(null);
    tv6 = null;
    tv_type.setOnClickListener(null);
    tv_type = null;
    button9.setOnClickListener(null);
    button9 = null;
  }
}
