/*
 * Attaches MultiSelectRoleActivity's role list and confirm button to its fields and routes confirm
 * clicks to its no-argument onClick. unbind clears the fields and the listener, and it may run
 * only once.
 */
package com.solvera.ui.workbench.polling.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;

public class MultiSelectRoleActivity_ViewBinding implements Unbinder {
    private MultiSelectRoleActivity target;

    private View viewBtnConfirm;

    public MultiSelectRoleActivity_ViewBinding(MultiSelectRoleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultiSelectRoleActivity_ViewBinding(final MultiSelectRoleActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Throws if btn_confirm is missing from source; the description names both the field and
        // the handler it feeds.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn_confirm, "field 'btn'", SuperButton.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is ignored, since the activity's handler takes no argument.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MultiSelectRoleActivity target = this.target;
        // A repeated unbind fails here instead of touching fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.btn = null;

        // The listener captures the activity, so removing it releases the activity from the
        // button.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
