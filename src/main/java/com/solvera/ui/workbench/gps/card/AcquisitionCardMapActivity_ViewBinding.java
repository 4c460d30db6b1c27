/*
 * Links AcquisitionCardMapActivity's annotated view fields to the views in its layout and clears
 * them again. The single-argument constructor uses the window's decor view as the root for the
 * lookups. Each lookup throws if its id is missing or the view has the wrong type. unbind nulls
 * every field and throws if the bindings were already cleared.
 */
package com.solvera.ui.workbench.gps.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class AcquisitionCardMapActivity_ViewBinding implements Unbinder {
    private AcquisitionCardMapActivity target;

    @UiThread
    public AcquisitionCardMapActivity_ViewBinding(AcquisitionCardMapActivity target) {
        // Searches the whole window, so the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcquisitionCardMapActivity_ViewBinding(AcquisitionCardMapActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the view is missing
        // or has the wrong type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.supertv = Utils.findRequiredViewAsType(source, R.id.supertv, "field 'supertv'", SuperTextView.class);
        target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
        target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tvAlarm, "field 'tvAlarm'", TextView.class);
        target.tviconSos = Utils.findRequiredViewAsType(source, R.id.tviconSos, "field 'tviconSos'", TextView.class);
        target.tvSos = Utils.findRequiredViewAsType(source, R.id.tvSos, "field 'tvSos'", TextView.class);
        target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
        target.tvAbnormal = Utils.findRequiredViewAsType(source, R.id.tvAbnormal, "field 'tvAbnormal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind call fails instead of silently doing
        // nothing.
        AcquisitionCardMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;
        target.supertv = null;
        target.ivAlarm = null;
        target.tvAlarm = null;
        target.tviconSos = null;
        target.tvSos = null;
        target.tvNormal = null;
        target.tvAbnormal = null;
    }
}
