/*
 * Puts the FrameLayout with id layout into MaintainManagerActivity's layout field and empties that
 * field again on unbind. The decor-view constructor suits calls made after setContentView; the
 * two-argument one accepts any root that holds that id.
 */
package com.solvera.ui.workbench.other.maintain;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class MaintainManagerActivity_ViewBinding implements Unbinder {
    private MaintainManagerActivity target;

    @UiThread
    public MaintainManagerActivity_ViewBinding(MaintainManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainManagerActivity_ViewBinding(MaintainManagerActivity target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MaintainManagerActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
    }
}
