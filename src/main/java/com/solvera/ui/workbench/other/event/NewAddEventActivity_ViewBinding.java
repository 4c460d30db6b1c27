/*
 * Connects NewAddEventActivity's annotated fields to views in its layout and sends clicks on seven
 * views to its onClick method. Views are looked up through Utils.findRequiredView, which throws
 * when an id is missing, so a layout lacking one of these ids fails at bind time. Each clickable
 * view is kept in a field so that unbind can detach its listener. unbind also nulls every bound
 * field of the activity and can run only once.
 */
package com.solvera.ui.workbench.other.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.R;

public class NewAddEventActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private NewAddEventActivity target;

  /**
   * Clickable views are held here only so unbind can later remove their listeners.
   */
  private View view7f0901b1;

  private View view7f090200;

  private View view7f0900a1;

  private View view7f090203;

  private View view7f090204;

  private View view7f0901f3;

  private View view7f090077;

  @UiThread
  public NewAddEventActivity_ViewBinding(NewAddEventActivity target) {
    // Uses the window's decor view as the root for finding every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddEventActivity_ViewBinding(final NewAddEventActivity target, View source) {
    this.target = target;

    View view;
    target.tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tv_t1'", TextView.class);
    target.tv_t2 = Utils.findRequiredViewAsType(source, R.id.tv_t2, "field 'tv_t2'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // Each view with a click handler is found once, cast to the field type, stored for unbind, and
    // given a DebouncingOnClickListener. That listener forwards to onClick, which tells the views
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cotent = Utils.findRequiredViewAsType(source, R.id.cotent, "field 'cotent'", LinearLayout.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_warn, "field 'tv_warn' and method 'onClick'");
    target.tv_warn = Utils.castView(view, R.id.tv_warn, "field 'tv_warn'", TextView.class);
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urgency, "field 'tv_urgency' and method 'onClick'");
    target.tv_urgency = Utils.castView(view, R.id.tv_urgency, "field 'tv_urgency'", TextView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adduser, "field 'tv_adduser' and method 'onClick'");
    target.tv_adduser = Utils.castView(view, R.id.tv_adduser, "field 'tv_adduser'", TextView.class);
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler'", RecyclerView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multi_image_view, "field 'multiImageView'", MultiPictureView.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", EditText.class);
    // img_location has no field in the activity, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_location, "method 'onClick'");
    view7f090077 = view;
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
    NewAddEventActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no view references after unbinding.
    target.tv_t1 = null;
    target.tv_t2 = null;
    target.etTitle = null;
    target.tvType = null;
    target.tvState = null;
    target.content = null;
    target.scrollView = null;
    target.btnConfirm = null;
    target.cotent = null;
    target.show = null;
    target.tv_warn = null;
    target.tv_urgency = null;
    target.tv_adduser = null;
    target.recycler = null;
    target.multiImageView = null;
    target.et_location = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the activity.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
