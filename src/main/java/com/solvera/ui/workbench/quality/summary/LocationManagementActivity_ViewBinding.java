/*
 * Connects LocationManagementActivity's annotated fields to their views and routes taps on tv_date
 * and tv_project to its onClick. unbind releases all of it again.
 */
package com.solvera.ui.workbench.quality.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.solvera.R;

public class LocationManagementActivity_ViewBinding implements Unbinder {
  private LocationManagementActivity target;

  /**
   * Kept so that unbind can detach the tv_date click listener.
   */
  private View view2131297120;

  /**
   * Kept so that unbind can detach the tv_project click listener.
   */
  private View view2131297213;

  @UiThread
  public LocationManagementActivity_ViewBinding(LocationManagementActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationManagementActivity_ViewBinding(final LocationManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // click method for that error.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
    view2131297120 = view;
    // The debouncing listener filters out rapid repeated taps before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tv_project' and method 'onClick'");
    target.tv_project = Utils.castView(view, R.id.tv_project, "field 'tv_project'", SuperTextView.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationManagementActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_project = null;
    target.linearLayout = null;
    target.recyclerview = null;
    target.refresh = null;

    // Removing the listeners drops their references to the activity.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
  }
}
