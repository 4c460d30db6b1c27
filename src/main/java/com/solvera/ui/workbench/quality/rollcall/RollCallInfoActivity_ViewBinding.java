/*
 * Binds RollCallInfoActivity's recyclerview and refresh fields to views found by id, using the
 * window's decor view when no source view is given, and clears them again on unbind.
 * Utils.findRequiredViewAsType fails if a view is absent or of the wrong type.
 */
package com.solvera.ui.workbench.quality.rollcall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class RollCallInfoActivity_ViewBinding implements Unbinder {
    private RollCallInfoActivity target;

    @UiThread
    public RollCallInfoActivity_ViewBinding(RollCallInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RollCallInfoActivity_ViewBinding(RollCallInfoActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RollCallInfoActivity target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refresh = null;
    }
}
