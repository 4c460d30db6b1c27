/*
 * Fills GatewaySetupActivity's devID, name, bt and switch1 fields and sends clicks on bt, rename
 * and setup to the one target.onClick, which must tell them apart by view id. unbind clears the
 * fields, detaches the three listeners and may be called only once.
 */
package com.solvera.ui.workbench.other.gateway.gatewayinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;

public class GatewaySetupActivity_ViewBinding implements Unbinder {
    private GatewaySetupActivity target;
    /**
     * Views that carry a listener are kept here so unbind can remove it; rename and setup have no
     * field on the activity.
     */
    private View btView;
    private View renameView;
    private View setupView;

    @UiThread
    public GatewaySetupActivity_ViewBinding(GatewaySetupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GatewaySetupActivity_ViewBinding(final GatewaySetupActivity target, View source) {
        this.target = target;

        View view;
        target.devID = Utils.findRequiredViewAsType(source, R.id.devID, "field 'devID'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // bt is looked up once and then cast, so the same view serves as both the field and the
        // listener's owner; the description text only feeds the error message.
        view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
        target.bt = Utils.castView(view, R.id.bt, "field 'bt'", TextView.class);
        btView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
        view = Utils.findRequiredView(source, R.id.rename, "method 'onClick'");
        renameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup, "method 'onClick'");
        setupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GatewaySetupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.devID = null;
        target.name = null;
        target.bt = null;
        target.switch1 = null;

        // Removing the listeners means the views no longer keep the anonymous listeners, and
        // through them the activity, reachable.
        btView.setOnClickListener(null);
        btView = null;
        renameView.setOnClickListener(null);
        renameView = null;
        setupView.setOnClickListener(null);
        setupView = null;
    }
}
