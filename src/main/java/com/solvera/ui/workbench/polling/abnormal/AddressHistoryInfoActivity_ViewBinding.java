/*
 * Connects the eight view fields of AddressHistoryInfoActivity (six label/value rows, the note
 * text and a linear layout) to views found by id under a source view. It clears all of them on
 * unbind. Each lookup is required and checked against the field's type, so the layout must contain
 * every id with a matching view type.
 */
package com.solvera.ui.workbench.polling.abnormal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class AddressHistoryInfoActivity_ViewBinding implements Unbinder {
  private AddressHistoryInfoActivity target;

  @UiThread
  public AddressHistoryInfoActivity_ViewBinding(AddressHistoryInfoActivity target) {
    // The one-argument form searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressHistoryInfoActivity_ViewBinding(AddressHistoryInfoActivity target, View source) {
    this.target = target;

    // The error text passed with each lookup names the field that failed, here tv1.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", SuperTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", SuperTextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", SuperTextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", SuperTextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", SuperTextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", SuperTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressHistoryInfoActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are set to null so the activity no longer keeps references to these views
    // after unbind.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tvContent = null;
    target.linearLayout1 = null;
  }
}
