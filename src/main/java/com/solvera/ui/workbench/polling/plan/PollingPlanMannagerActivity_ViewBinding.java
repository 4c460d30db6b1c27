/*
 * Connects PollingPlanMannagerActivity's recyclerview and tvDate fields to their views, and routes
 * clicks on the R.id.tv_date view to the activity's onClick. unbind clears both fields and removes
 * the click listener, using the view reference kept for that purpose.
 */
package com.solvera.ui.workbench.polling.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class PollingPlanMannagerActivity_ViewBinding implements Unbinder {
  private PollingPlanMannagerActivity target;

  /**
   * Holds the tv_date view so unbind can detach its listener after tvDate has been set to null.
   */
  private View view2131297120;

  @UiThread
  public PollingPlanMannagerActivity_ViewBinding(PollingPlanMannagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollingPlanMannagerActivity_ViewBinding(final PollingPlanMannagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", SuperTextView.class);
    view2131297120 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // onClick, so a double tap opens one date picker.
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
    PollingPlanMannagerActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvDate = null;

    // Removing the listener drops this binding's reference to the activity through the anonymous
    // listener.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
  }
}
