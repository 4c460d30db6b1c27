/*
 * Connects an AddPlanActivity's layout views to its fields and sends their clicks to its one
 * onClick(View) handler, then undoes that link. The constructor looks up each view by id in the
 * source view, casts it where a field needs a specific type, and stores it on the target. Every
 * clickable view gets a debouncing listener that forwards the clicked view to target.onClick, so
 * that handler must tell the views apart by id. Clickable views are also kept in this binding's
 * own fields, because unbind needs them to detach listeners. unbind may run once per binding; a
 * second call throws IllegalStateException.
 */
package com.solvera.ui.workbench.polling.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class AddPlanActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null here means the bindings were already cleared, which
     * unbind checks first.
     */
    private AddPlanActivity target;

    /**
     * These references exist only so unbind can remove the click listeners; the target's own
     * fields are cleared separately.
     */
    private View viewTv1;
    private View viewTvType;
    private View viewTvGroup;
    private View viewTv2;
    private View viewTv3;
    private View viewTv4;
    private View viewTv5;
    private View viewBtNextstep;
    private View viewBtSelectaddress;
    private View viewBtDeladdress;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required lookups below fail.
     */
    public AddPlanActivity_ViewBinding(AddPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView throws if the id is missing from source, and the quoted description
     * names the field or method in that error; castView throws if the view is not the expected
     * type.
     */
    public AddPlanActivity_ViewBinding(final AddPlanActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", SuperTextView.class);
        viewTv1 = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler receives every click in this class, with the clicked view as
                // its argument.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", SuperTextView.class);
        viewTvType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onClick'");
        target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", SuperTextView.class);
        viewTvGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", SuperTextView.class);
        viewTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
        target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", SuperTextView.class);
        viewTv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The radio groups are bound as fields only; they get no listener, so unbind just nulls
        // them.
        target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
        target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", SuperTextView.class);
        viewTv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
        target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", SuperTextView.class);
        viewTv5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list, the layouts and the icon text views below are plain field bindings with no
        // click handling.
        target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
        target.llyt1 = Utils.findRequiredViewAsType(source, R.id.llyt1, "field 'llyt1'", LinearLayout.class);
        target.llytStep1 = Utils.findRequiredViewAsType(source, R.id.llyt_step1, "field 'llytStep1'", LinearLayout.class);
        target.llytStep2 = Utils.findRequiredViewAsType(source, R.id.llyt_step2, "field 'llytStep2'", LinearLayout.class);
        target.llytStep3 = Utils.findRequiredViewAsType(source, R.id.llyt_step3, "field 'llytStep3'", LinearLayout.class);
        target.llytStep4 = Utils.findRequiredViewAsType(source, R.id.llyt_step4, "field 'llytStep4'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_nextstep, "field 'btNextstep' and method 'onClick'");
        target.btNextstep = Utils.castView(view, R.id.bt_nextstep, "field 'btNextstep'", SuperButton.class);
        viewBtNextstep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvIcon02 = Utils.findRequiredViewAsType(source, R.id.tv_icon_02, "field 'tvIcon02'", TextView.class);
        target.tvIcon04 = Utils.findRequiredViewAsType(source, R.id.tv_icon_04, "field 'tvIcon04'", TextView.class);
        target.tvIcon06 = Utils.findRequiredViewAsType(source, R.id.tv_icon_06, "field 'tvIcon06'", TextView.class);
        target.tvIcon08 = Utils.findRequiredViewAsType(source, R.id.tv_icon_08, "field 'tvIcon08'", TextView.class);
        // The select and delete address buttons have no field on the activity; only their click
        // listeners are attached, and the views are kept here so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.bt_selectaddress, "method 'onClick'");
        viewBtSelectaddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_deladdress, "method 'onClick'");
        viewBtDeladdress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddPlanActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the fields already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so even a teardown that fails part way leaves
        // the binding marked as cleared.
        this.target = null;

        // Dropping these references stops the activity from holding views after its layout is torn
        // down.
        target.tv1 = null;
        target.tvType = null;
        target.tvGroup = null;
        target.tv2 = null;
        target.tv3 = null;
        target.rg1 = null;
        target.rg2 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.recyclerview1 = null;
        target.llyt1 = null;
        target.llytStep1 = null;
        target.llytStep2 = null;
        target.llytStep3 = null;
        target.llytStep4 = null;
        target.btNextstep = null;
        target.tvIcon02 = null;
        target.tvIcon04 = null;
        target.tvIcon06 = null;
        target.tvIcon08 = null;

        // The anonymous listeners capture the activity, so removing them stops each view from
        // keeping it reachable.
        viewTv1.setOnClickListener(null);
        viewTv1 = null;
        viewTvType.setOnClickListener(null);
        viewTvType = null;
        viewTvGroup.setOnClickListener(null);
        viewTvGroup = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;
        viewTv3.setOnClickListener(null);
        viewTv3 = null;
        viewTv4.setOnClickListener(null);
        viewTv4 = null;
        viewTv5.setOnClickListener(null);
        viewTv5 = null;
        viewBtNextstep.setOnClickListener(null);
        viewBtNextstep = null;
        viewBtSelectaddress.setOnClickListener(null);
        viewBtSelectaddress = null;
        viewBtDeladdress.setOnClickListener(null);
        viewBtDeladdress = null;
    }
}
