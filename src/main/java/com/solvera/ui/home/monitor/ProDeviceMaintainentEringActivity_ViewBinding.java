/*
 * ButterKnife binding for the repair form: it assigns twelve view fields from the given root, the
 * decor view by default, and attaches click listeners to tvType, tvMac, tvDate and btn_confirm
 * that forward to the activity's onClick. Each lookup fails if the id is missing or the view has
 * the wrong type. unbind nulls every field, detaches the four listeners, and throws if called
 * twice.
 */
package com.solvera.ui.home.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class ProDeviceMaintainentEringActivity_ViewBinding implements Unbinder {
  private ProDeviceMaintainentEringActivity target;

  private View tvTypeView;

  private View tvMacView;

  private View tvDateView;

  private View btnConfirmView;

  @UiThread
  public ProDeviceMaintainentEringActivity_ViewBinding(ProDeviceMaintainentEringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProDeviceMaintainentEringActivity_ViewBinding(final ProDeviceMaintainentEringActivity target,
      View source) {
    this.target = target;

    // layoutName and layoutExplain are the containers that submit shakes when the name or the note
    // is empty.
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'layoutName'", LinearLayout.class);
    target.layoutExplain = Utils.findRequiredViewAsType(source, R.id.linear_explain, "field 'layoutExplain'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    View view;
    // For views that are both fields and click targets, the view is found once, cast for the
    // field, and also kept in tvTypeView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", SuperTextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener ignores a click arriving right on the heels of another before
    // passing it to onClick, which also keeps a quick double tap on confirm from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMac, "field 'tvMac' and method 'onClick'");
    target.tvMac = Utils.castView(view, R.id.tvMac, "field 'tvMac'", SuperTextView.class);
    tvMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SuperTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRgName = Utils.findRequiredViewAsType(source, R.id.tvRgName, "field 'tvRgName'", TextView.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
    target.rbNot = Utils.findRequiredViewAsType(source, R.id.rbNot, "field 'rbNot'", RadioButton.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
    // btn_confirm has no field on the activity; only its listener is bound, and it reaches submit
    // through onClick.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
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
    ProDeviceMaintainentEringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutName = null;
    target.layoutExplain = null;
    target.tvName = null;
    target.etName = null;
    target.tvType = null;
    target.tvMac = null;
    target.tvDate = null;
    target.tvRgName = null;
    target.rbYes = null;
    target.rbNot = null;
    target.tvExplain = null;
    target.etExplain = null;

    // Removing the listeners keeps these views from holding the anonymous classes that reference
    // the activity.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvMacView.setOnClickListener(null);
    tvMacView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
