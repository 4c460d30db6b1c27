/*
 * Connects BraceletMapActivity to its layout: the constructor looks up each view by id, stores the
 * views into the activity's fields and attaches a debouncing listener that forwards clicks to the
 * activity's onClick. The clickable views are also kept here so unbind can detach their listeners
 * and clear every reference once.
 */
package com.solvera.ui.workbench.gps.bracelet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class BraceletMapActivity_ViewBinding implements Unbinder {
  private BraceletMapActivity target;

  private View supertvView;
  private View tvNormalView;
  private View tvAbnormalView;
  private View ivAlarmView;
  private View tviconSosView;

  public BraceletMapActivity_ViewBinding(BraceletMapActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BraceletMapActivity_ViewBinding(final BraceletMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.supertv, "field 'supertv' and method 'onClick'");
    target.supertv = Utils.castView(view, R.id.supertv, "field 'supertv'", SuperTextView.class);
    supertvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tvAlarm, "field 'tvAlarm'", TextView.class);
    target.tvSos = Utils.findRequiredViewAsType(source, R.id.tvSos, "field 'tvSos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNormal, "field 'tvNormal' and method 'onClick'");
    target.tvNormal = Utils.castView(view, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    tvNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbnormal, "field 'tvAbnormal' and method 'onClick'");
    target.tvAbnormal = Utils.castView(view, R.id.tvAbnormal, "field 'tvAbnormal'", TextView.class);
    tvAbnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivAlarm and tviconSos only receive a click listener; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ivAlarm, "method 'onClick'");
    ivAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tviconSos, "method 'onClick'");
    tviconSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BraceletMapActivity target = this.target;
    // target doubles as the bound flag: it is nulled just below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.supertv = null;
    target.tvAlarm = null;
    target.tvSos = null;
    target.tvNormal = null;
    target.tvAbnormal = null;

    // Each listener is removed before the view reference is dropped, so the views no longer
    // forward clicks to the activity.
    supertvView.setOnClickListener(null);
    supertvView = null;
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvAbnormalView.setOnClickListener(null);
    tvAbnormalView = null;
    ivAlarmView.setOnClickListener(null);
    ivAlarmView = null;
    tviconSosView.setOnClickListener(null);
    tviconSosView = null;
  }
}
