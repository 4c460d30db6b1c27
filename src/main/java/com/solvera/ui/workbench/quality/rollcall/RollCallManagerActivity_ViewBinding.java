/*
 * Connects RollCallManagerActivity's annotated fields to their views and routes clicks on the
 * date, department and state rows to its onClick method. It keeps those three views so that unbind
 * can detach their listeners. The constructor must find every view or it fails, and unbind nulls
 * the fields and listeners and may run only once.
 */
package com.solvera.ui.workbench.quality.rollcall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class RollCallManagerActivity_ViewBinding implements Unbinder {
    private RollCallManagerActivity target;

    private View tvDateView;
    private View tvDepartmentView;
    private View tvStateView;

    @UiThread
    public RollCallManagerActivity_ViewBinding(RollCallManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RollCallManagerActivity_ViewBinding(final RollCallManagerActivity target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // This view serves both as the tv_date field and as a click source, so it is looked up
        // once and then cast.
        View tv_dateView = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
        target.tv_date = Utils.castView(tv_dateView, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
        tvDateView = tv_dateView;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
        tv_dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The tv_department field is bound to R.id.tv_project, which is also the id that onClick
        // switches on to open the department picker.
        View tv_departmentView = Utils.findRequiredView(source, R.id.tv_project, "field 'tv_department' and method 'onClick'");
        target.tv_department = Utils.castView(tv_departmentView, R.id.tv_project, "field 'tv_department'", SuperTextView.class);
        tvDepartmentView = tv_departmentView;
        tv_departmentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tv_stateView = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onClick'");
        target.tv_state = Utils.castView(tv_stateView, R.id.tv_state, "field 'tv_state'", SuperTextView.class);
        tvStateView = tv_stateView;
        tv_stateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RollCallManagerActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.etSearch = null;
        target.tv_date = null;
        target.tv_department = null;
        target.tv_state = null;
        target.recyclerview = null;
        target.refresh = null;

        // The listeners are removed so the views no longer hold references back to the activity.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        tvDepartmentView.setOnClickListener(null);
        tvDepartmentView = null;
        tvStateView.setOnClickListener(null);
        tvStateView = null;
    }
}
