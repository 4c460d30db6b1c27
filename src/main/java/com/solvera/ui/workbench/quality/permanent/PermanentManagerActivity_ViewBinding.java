/*
 * Butter Knife binding for PermanentManagerActivity. It looks up the filter panel, the three
 * filter rows, the list and the refresh layout under the given root and writes them into the
 * activity's fields; any missing view raises an exception. The three filter rows also get click
 * listeners that forward to the activity's onClick. Their views are kept so that unbind can detach
 * those listeners, and unbind clears all fields and may run only once.
 */
package com.solvera.ui.workbench.quality.permanent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class PermanentManagerActivity_ViewBinding implements Unbinder {
  private PermanentManagerActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View tvDateView;

  private View tvProjectView;

  private View tvNameView;

  @UiThread
  public PermanentManagerActivity_ViewBinding(PermanentManagerActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermanentManagerActivity_ViewBinding(final PermanentManagerActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    View view;
    // The view is found once, then cast for the field and also kept for unbind. The description
    // string is used in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
    tvDateView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tv_project' and method 'onClick'");
    target.tv_project = Utils.castView(view, R.id.tv_project, "field 'tv_project'", SuperTextView.class);
    tvProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", SuperTextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermanentManagerActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tv_date = null;
    target.tv_project = null;
    target.tv_name = null;
    target.recyclerview = null;
    target.refresh = null;

    // Removing the listeners stops the views from keeping references that call back into the
    // activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
