/*
 * Fills thirteen view fields of ApprovalInfoActivity from the given source view. Debounced taps on
 * the agree and reject buttons go to one onClick(View), which gets the tapped view so it can tell
 * the two apart. The buttons themselves are not stored on the activity; this binder keeps them
 * only so unbind() can remove their listeners, and unbind() also sets every bound field to null.
 */
package com.solvera.ui.workbench.company.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class ApprovalInfoActivity_ViewBinding implements Unbinder {
  private ApprovalInfoActivity target;

  private View btnAgreedView;

  private View btnRejectView;

  @UiThread
  public ApprovalInfoActivity_ViewBinding(ApprovalInfoActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalInfoActivity_ViewBinding(final ApprovalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the stated type, so
    // the layout and these field types must stay in step.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", SuperTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", SuperTextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", SuperTextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.tvOpinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
    target.lyOpinion = Utils.findRequiredViewAsType(source, R.id.ly_opinion, "field 'lyOpinion'", LinearLayout.class);
    // Group is the ConstraintLayout helper type, so R.id.group must be a Group in the layout.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", SuperTextView.class);
    // Looked up only for its click; no activity field receives this button.
    view = Utils.findRequiredView(source, R.id.btn_agreed, "method 'onClick'");
    btnAgreedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    btnRejectView = view;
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
    ApprovalInfoActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvCause = null;
    target.tvOpinion = null;
    target.lyOpinion = null;
    target.group = null;
    target.tvName1 = null;
    target.tvTime1 = null;
    target.tvName2 = null;
    target.tvTime2 = null;
    target.tv_name = null;

    // The anonymous listeners capture target, so removing them drops their hold on the activity.
    btnAgreedView.setOnClickListener(null);
    btnAgreedView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
