/*
 * Copies four views of GatewayManageActivity's layout into its fields and empties them again
 * later. Each lookup throws if the id is missing or the view has another type, so the layout and
 * the fields must agree.
 */
package com.solvera.ui.workbench.other.gateway.gatewayinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class GatewayManageActivity_ViewBinding implements Unbinder {
    private GatewayManageActivity target;

    @UiThread
    public GatewayManageActivity_ViewBinding(GatewayManageActivity target) {
        // With no root view given, the search covers the whole window, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GatewayManageActivity_ViewBinding(GatewayManageActivity target, View source) {
        this.target = target;

        target.mac = Utils.findRequiredViewAsType(source, R.id.mac, "field 'mac'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GatewayManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind throws instead of quietly
        // running again.
        this.target = null;

        target.mac = null;
        target.time = null;
        target.recyclerview = null;
        target.relativelayout = null;
    }
}
