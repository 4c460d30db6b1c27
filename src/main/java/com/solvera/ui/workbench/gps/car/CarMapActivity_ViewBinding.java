/*
 * Connects the activity's view fields and clicks to its layout. The constructor looks up each
 * required view by id under the given root, casts it to the field's type, and gives the clickable
 * ones debouncing listeners that all forward to CarMapActivity.onClick. unbind undoes this once by
 * clearing the fields and listeners, and a second call throws.
 */
package com.solvera.ui.workbench.gps.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class CarMapActivity_ViewBinding implements Unbinder {
    private CarMapActivity target;

    private View supertvClickView;
    private View tviconSosClickView;
    private View tvNormalClickView;
    private View tvAbnormalClickView;
    private View ivAlarmClickView;

    public CarMapActivity_ViewBinding(CarMapActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CarMapActivity_ViewBinding(final CarMapActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        // A view that is both a field and a click target is looked up once, cast, and kept so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.supertv, "field 'supertv' and method 'onClick'");
        target.supertv = Utils.castView(view, R.id.supertv, "field 'supertv'", SuperTextView.class);
        supertvClickView = view;
        // The debouncing listener suppresses repeated clicks in quick succession before onClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tvAlarm, "field 'tvAlarm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tviconSos, "field 'tviconSos' and method 'onClick'");
        target.tviconSos = Utils.castView(view, R.id.tviconSos, "field 'tviconSos'", TextView.class);
        tviconSosClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSos = Utils.findRequiredViewAsType(source, R.id.tvSos, "field 'tvSos'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvNormal, "field 'tvNormal' and method 'onClick'");
        target.tvNormal = Utils.castView(view, R.id.tvNormal, "field 'tvNormal'", TextView.class);
        tvNormalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAbnormal, "field 'tvAbnormal' and method 'onClick'");
        target.tvAbnormal = Utils.castView(view, R.id.tvAbnormal, "field 'tvAbnormal'", TextView.class);
        tvAbnormalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivAlarm has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.ivAlarm, "method 'onClick'");
        ivAlarmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarMapActivity target = this.target;
        // target is nulled right after this check, so a second unbind ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.supertv = null;
        target.tvAlarm = null;
        target.tviconSos = null;
        target.tvSos = null;
        target.tvNormal = null;
        target.tvAbnormal = null;

        // Listeners are removed as well, so the views no longer hold a reference back to the
        // activity.
        supertvClickView.setOnClickListener(null);
        supertvClickView = null;
        tviconSosClickView.setOnClickListener(null);
        tviconSosClickView = null;
        tvNormalClickView.setOnClickListener(null);
        tvNormalClickView = null;
        tvAbnormalClickView.setOnClickListener(null);
        tvAbnormalClickView = null;
        ivAlarmClickView.setOnClickListener(null);
        ivAlarmClickView = null;
    }
}
