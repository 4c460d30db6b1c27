/*
 * Connects AbnormalDeviceMonitorActivity's view fields to the layout and routes clicks to its
 * onClick. The constructor looks up each required view in source, casts it and stores it on the
 * target; six of those views also get a debouncing click listener and are kept in this object's
 * own fields. unbind reverses this once: it nulls the target's fields, detaches and drops the
 * listeners, and refuses a second call.
 */
package com.solvera.ui.home.monitor.abnormal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class AbnormalDeviceMonitorActivity_ViewBinding implements Unbinder {
    private AbnormalDeviceMonitorActivity target;

    private View tvCardSizeView;
    private View tvPoSizeView;
    private View tvGatewayView;
    private View tvGatewaySizeView;
    private View tvSensorSizeView;
    private View tvLoraGatewaySizeView;

    /**
     * Without a source view, lookups start from the activity window's decor view.
     */
    public AbnormalDeviceMonitorActivity_ViewBinding(AbnormalDeviceMonitorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AbnormalDeviceMonitorActivity_ViewBinding(final AbnormalDeviceMonitorActivity target, View source) {
        this.target = target;

        // tv_data and tv_sensor are bound without a click listener, so taps on them never reach
        // onClick.
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", SuperTextView.class);
        View view;
        // Each clickable view is found once, cast into the target field and kept here so unbind
        // can detach its listener later.
        view = Utils.findRequiredView(source, R.id.tv_cardSize, "field 'tvCardSize' and method 'onClick'");
        target.tvCardSize = Utils.castView(view, R.id.tv_cardSize, "field 'tvCardSize'", TextView.class);
        tvCardSizeView = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one,
        // then forwards the view to target.onClick, whose switch picks the case by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_poSize, "field 'tvPoSize' and method 'onClick'");
        target.tvPoSize = Utils.castView(view, R.id.tv_poSize, "field 'tvPoSize'", TextView.class);
        tvPoSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_gateway is both a field and a click source; onClick shows the period menu for it.
        view = Utils.findRequiredView(source, R.id.tv_gateway, "field 'tv_gateway' and method 'onClick'");
        target.tv_gateway = Utils.castView(view, R.id.tv_gateway, "field 'tv_gateway'", SuperTextView.class);
        tvGatewayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gatewaySize, "field 'tvGatewaySize' and method 'onClick'");
        target.tvGatewaySize = Utils.castView(view, R.id.tv_gatewaySize, "field 'tvGatewaySize'", TextView.class);
        tvGatewaySizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_sensor = Utils.findRequiredViewAsType(source, R.id.tv_sensor, "field 'tv_sensor'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sensorSize, "field 'tvSensorSize' and method 'onClick'");
        target.tvSensorSize = Utils.castView(view, R.id.tv_sensorSize, "field 'tvSensorSize'", TextView.class);
        tvSensorSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lora_gatewaySize, "field 'tv_lora_gatewaySize' and method 'onClick'");
        target.tv_lora_gatewaySize = Utils.castView(view, R.id.tv_lora_gatewaySize, "field 'tv_lora_gatewaySize'", TextView.class);
        tvLoraGatewaySizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The loading views are plain lookups; the activity toggles their visibility and reads it
        // as each request's dialog flag.
        target.loadingView1 = Utils.findRequiredViewAsType(source, R.id.loadingView1, "field 'loadingView1'", LinearLayout.class);
        target.loadingView2 = Utils.findRequiredViewAsType(source, R.id.loadingView2, "field 'loadingView2'", LinearLayout.class);
        target.loadingView3 = Utils.findRequiredViewAsType(source, R.id.loadingView3, "field 'loadingView3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AbnormalDeviceMonitorActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_data = null;
        target.tvCardSize = null;
        target.tvPoSize = null;
        target.tv_gateway = null;
        target.tvGatewaySize = null;
        target.tv_sensor = null;
        target.tvSensorSize = null;
        target.tv_lora_gatewaySize = null;
        target.loadingView1 = null;
        target.loadingView2 = null;
        target.loadingView3 = null;

        // Listeners are removed through the views kept here, because the target's fields were just
        // set to null.
        tvCardSizeView.setOnClickListener(null);
        tvCardSizeView = null;
        tvPoSizeView.setOnClickListener(null);
        tvPoSizeView = null;
        tvGatewayView.setOnClickListener(null);
        tvGatewayView = null;
        tvGatewaySizeView.setOnClickListener(null);
        tvGatewaySizeView = null;
        tvSensorSizeView.setOnClickListener(null);
        tvSensorSizeView = null;
        tvLoraGatewaySizeView.setOnClickListener(null);
        tvLoraGatewaySizeView = null;
    }
}
