/*
 * Connects OrderInfoActivity's annotated view fields to the views in its layout, and clears them
 * again. The constructor looks up each id in the source view, checks its type and stores it on the
 * target. It also routes clicks on btn_confirm to the target's onClick. unbind nulls every field,
 * removes that click listener, and can run only once per binding.
 */
package com.solvera.ui.workbench.other.maintain.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.R;
import com.solvera.view.CircleImageView;
import com.solvera.view.MeasureListView;
import com.solvera.view.MyTextView;
import com.solvera.view.RatingBar;
import com.solvera.view.textView.SuperTextView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  private OrderInfoActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been nulled.
   */
  private View btnConfirmView;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's content are found.
   */
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field. A layout change that drops one of these views therefore fails at bind time.
    target.tv_wokename = Utils.findRequiredViewAsType(source, R.id.tv_wokename, "field 'tv_wokename'", SuperTextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", SuperTextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", SuperTextView.class);
    target.tv_businesstype = Utils.findRequiredViewAsType(source, R.id.tv_businesstype, "field 'tv_businesstype'", SuperTextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", SuperTextView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", SuperTextView.class);
    target.tv_createuser = Utils.findRequiredViewAsType(source, R.id.tv_createuser, "field 'tv_createuser'", SuperTextView.class);
    target.tv_current_processor = Utils.findRequiredViewAsType(source, R.id.tv_current_processor, "field 'tv_current_processor'", SuperTextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", SuperTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.lvFollow = Utils.findRequiredViewAsType(source, R.id.lv_follow, "field 'lvFollow'", MeasureListView.class);
    // btn_confirm is looked up once and used both for the field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.multi_image_view = Utils.findRequiredViewAsType(source, R.id.multi_image_view, "field 'multi_image_view'", MultiPictureView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", MyTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_ctime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tv_ctime'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    target.tv_ratingBar = Utils.findRequiredViewAsType(source, R.id.tv_ratingBar, "field 'tv_ratingBar'", TextView.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second unbind finds null and throws instead of
    // clearing the fields twice.
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wokename = null;
    target.tv_number = null;
    target.tv_location = null;
    target.tv_businesstype = null;
    target.tv_source = null;
    target.tv_createtime = null;
    target.tv_createuser = null;
    target.tv_current_processor = null;
    target.tv_state = null;
    target.tvContent = null;
    target.tvFollow = null;
    target.lvFollow = null;
    target.btnConfirm = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.multi_image_view = null;
    target.img_head = null;
    target.tv_head = null;
    target.tv_name = null;
    target.tv_ctime = null;
    target.rb = null;
    target.tv_ratingBar = null;
    target.ll_evaluate = null;
    target.scroll_view = null;

    // Removing the listener drops its reference to the target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
