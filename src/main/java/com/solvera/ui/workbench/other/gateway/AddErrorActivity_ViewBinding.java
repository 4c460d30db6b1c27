/*
 * Binds AddErrorActivity's views. A ButtonBgUi with id bt and a text view with id home are stored
 * on the activity, and both send taps to one onClick(View), which receives the tapped view. A
 * third view, error, is stored without a listener. unbind clears the three fields and removes both
 * listeners through the saved views.
 */
package com.solvera.ui.workbench.other.gateway;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.solvera.R;

public class AddErrorActivity_ViewBinding implements Unbinder {
    private AddErrorActivity target;
    /**
     * Both clickable views are kept here because unbind must reach them after nulling target.bt
     * and target.home.
     */
    private View btView;
    private View homeView;

    @UiThread
    public AddErrorActivity_ViewBinding(AddErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddErrorActivity_ViewBinding(final AddErrorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
        target.bt = Utils.castView(view, R.id.bt, "field 'bt'", ButtonBgUi.class);
        btView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reusing the local is harmless, since btView already holds the first view.
        view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
        target.home = Utils.castView(view, R.id.home, "field 'home'", TextView.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener is attached, so this lookup only needs the id and the TextView class.
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    }

    @Override
    public void unbind() {
        AddErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt = null;
        target.home = null;
        target.error = null;

        // Each listener is removed through its kept reference, because the activity's fields are
        // null by now.
        btView.setOnClickListener(null);
        btView = null;
        homeView.setOnClickListener(null);
        homeView = null;
    }
}
