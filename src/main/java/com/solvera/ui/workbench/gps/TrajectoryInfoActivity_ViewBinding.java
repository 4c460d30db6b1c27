/*
 * Binds the trajectory screen into TrajectoryInfoActivity. The map view, a floating action button
 * and a date text view are stored on the activity. Both the button and a second view with id
 * supertv send taps to the same onClick(View), with the tapped view as its argument. unbind nulls
 * the three fields and removes both listeners.
 */
package com.solvera.ui.workbench.gps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class TrajectoryInfoActivity_ViewBinding implements Unbinder {
  private TrajectoryInfoActivity target;

  private View buttonView;

  /**
   * supertv has no field on the activity, so this reference is the only way unbind can detach its
   * listener.
   */
  private View supertvView;

  @UiThread
  public TrajectoryInfoActivity_ViewBinding(TrajectoryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrajectoryInfoActivity_ViewBinding(final TrajectoryInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", FloatingActionButton.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", SuperTextView.class);
    // Only the click is bound for this view, so it must exist in the layout but is never cast to a
    // type.
    view = Utils.findRequiredView(source, R.id.supertv, "method 'onClick'");
    supertvView = view;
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
    TrajectoryInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.button = null;
    target.tvDate = null;

    // Listeners are removed through the saved references because the activity's fields are already
    // null by this point.
    buttonView.setOnClickListener(null);
    buttonView = null;
    supertvView.setOnClickListener(null);
    supertvView = null;
  }
}
