/*
 * Connects the clock-in record activity to its layout. Each bound field is looked up by id in the
 * source view and cast, and the department, date and state rows get listeners that forward to the
 * activity's onClick. References to those three views are kept so unbind can detach their
 * listeners after nulling the activity's fields. Once unbound, the binding holds no target, and a
 * second unbind throws.
 */
package com.solvera.ui.workbench.quality.record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.solvera.R;

public class PunchingCardRecordActivity_ViewBinding implements Unbinder {
  private PunchingCardRecordActivity target;

  private View tvDepartmentView;
  private View tvDateView;
  private View tvStateView;

  public PunchingCardRecordActivity_ViewBinding(PunchingCardRecordActivity target) {
    // With only an activity given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public PunchingCardRecordActivity_ViewBinding(final PunchingCardRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has another type, so the layout
    // must contain all of these views.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'onClick'");
    target.tv_department = Utils.castView(view, R.id.tv_department, "field 'tv_department'", SuperTextView.class);
    tvDepartmentView = view;
    // The debouncing listener forwards the tapped view, so onClick switches on its id to tell the
    // three rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onClick'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", SuperTextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PunchingCardRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call hit the check above.
    this.target = null;

    target.et_name = null;
    target.tv_department = null;
    target.tv_date = null;
    target.tv_state = null;
    target.linearLayout = null;
    target.recyclerview = null;
    target.refresh = null;

    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
  }
}
