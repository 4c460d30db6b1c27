/*
 * Binds MaintainManagerFragment's TabLayout and ViewPager fields from the fragment's root view and
 * clears them on unbind.
 */
package com.solvera.ui.workbench.other.maintain;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class MaintainManagerFragment_ViewBinding implements Unbinder {
    private MaintainManagerFragment target;

    /**
     * There is no window-based constructor, so the caller must pass the fragment's inflated view;
     * both ids must be in it or the lookup throws.
     */
    @UiThread
    public MaintainManagerFragment_ViewBinding(MaintainManagerFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MaintainManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once the bindings are cleared, calling unbind again throws.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
