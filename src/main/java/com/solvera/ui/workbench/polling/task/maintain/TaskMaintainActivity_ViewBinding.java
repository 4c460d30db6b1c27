/*
 * Connects TaskMaintainActivity's fields to views in a given layout and wires its click handler.
 * The constructor looks up each view by id, casts it into the matching activity field, and gives
 * the seven clickable ids a DebouncingOnClickListener that forwards to target.onClick. The
 * clickable views are also kept in fields of this class so unbind can remove their listeners.
 * unbind clears every field reference and listener, and it can run only once.
 */
package com.solvera.ui.workbench.polling.task.maintain;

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

public class TaskMaintainActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private TaskMaintainActivity target;

    /**
     * These seven views, in constructor order, are the ones given click listeners. unbind needs
     * them here because it clears the activity fields first, and the two address buttons have no
     * activity field at all.
     */
    private View view2131297035;
    private View view2131297040;
    private View view2131297041;
    private View view2131297043;
    private View view2131296388;
    private View view2131296390;
    private View view2131296383;

    /**
     * Looks views up in the window's decor view, so the activity's content view must already be
     * set when this runs.
     */
    public TaskMaintainActivity_ViewBinding(TaskMaintainActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public TaskMaintainActivity_ViewBinding(final TaskMaintainActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails with an exception quoting this description if the layout has no
        // view with this id.
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
        // castView fails the same way if the view is not a SuperTextView.
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", SuperTextView.class);
        view2131297035 = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", SuperTextView.class);
        view2131297040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClick'");
        target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", SuperTextView.class);
        view2131297041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views only get assigned, with no listener; findRequiredViewAsType does the lookup
        // and the cast in one call.
        target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
        target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv5' and method 'onClick'");
        target.tv5 = Utils.castView(view, R.id.tv_5, "field 'tv5'", SuperTextView.class);
        view2131297043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", SuperTextView.class);
        target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
        target.llyt1 = Utils.findRequiredViewAsType(source, R.id.llyt1, "field 'llyt1'", LinearLayout.class);
        target.llyt2 = Utils.findRequiredViewAsType(source, R.id.llyt2, "field 'llyt2'", LinearLayout.class);
        target.llytStep1 = Utils.findRequiredViewAsType(source, R.id.llyt_step1, "field 'llytStep1'", LinearLayout.class);
        target.llytStep2 = Utils.findRequiredViewAsType(source, R.id.llyt_step2, "field 'llytStep2'", LinearLayout.class);
        target.llytStep3 = Utils.findRequiredViewAsType(source, R.id.llyt_step3, "field 'llytStep3'", LinearLayout.class);
        target.llytStep4 = Utils.findRequiredViewAsType(source, R.id.llyt_step4, "field 'llytStep4'", LinearLayout.class);
        // The next-step button goes through the same onClick, where its tag picks the step.
        view = Utils.findRequiredView(source, R.id.bt_nextstep, "field 'btNextstep' and method 'onClick'");
        target.btNextstep = Utils.castView(view, R.id.bt_nextstep, "field 'btNextstep'", SuperButton.class);
        view2131296388 = view;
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
        // The address buttons are not activity fields, but they are still required, so the layout
        // must contain them or binding fails.
        view = Utils.findRequiredView(source, R.id.bt_selectaddress, "method 'onClick'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_deladdress, "method 'onClick'");
        view2131296383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases every reference from the activity to its views and from the views to the activity.
     */
    @Override
    public void unbind()
    {
        TaskMaintainActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.rg1 = null;
        target.rg2 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv_user = null;
        target.recyclerview1 = null;
        target.llyt1 = null;
        target.llyt2 = null;
        target.llytStep1 = null;
        target.llytStep2 = null;
        target.llytStep3 = null;
        target.llytStep4 = null;
        target.btNextstep = null;
        target.tvIcon02 = null;
        target.tvIcon04 = null;
        target.tvIcon06 = null;
        target.tvIcon08 = null;

        // Each listener captures the activity. Removing the listeners drops the views' references
        // back to the activity.
        view2131297035.setOnClickListener(null);
        view2131297035 = null;
        view2131297040.setOnClickListener(null);
        view2131297040 = null;
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
        view2131297043.setOnClickListener(null);
        view2131297043 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
    }
}
