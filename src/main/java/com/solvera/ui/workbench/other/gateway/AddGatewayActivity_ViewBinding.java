/*
 * Binds AddGatewayActivity's one ButtonBgUi with id bt: the view is stored on the activity and its
 * taps call onViewClicked. unbind clears the field and the listener.
 */
package com.solvera.ui.workbench.other.gateway;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.solvera.R;

public class AddGatewayActivity_ViewBinding implements Unbinder {
    private AddGatewayActivity target;
    /**
     * Keeps the button so its listener can be removed after target.bt is nulled.
     */
    private View btView;

    @UiThread
    public AddGatewayActivity_ViewBinding(AddGatewayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGatewayActivity_ViewBinding(final AddGatewayActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing id reports both bindings
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
        target.bt = Utils.castView(view, R.id.bt, "field 'bt'", ButtonBgUi.class);
        btView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls onViewClicked with no argument, unlike the onClick handlers of the other
                // gateway screens.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddGatewayActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt = null;

        btView.setOnClickListener(null);
        btView = null;
    }
}
