/*
 * Binds the event filter screen into ScreenEventActivity. A search box, two radio groups and a
 * confirm button are stored on the activity, and a tap on the button calls its no-argument
 * onClick. unbind clears the four fields, then removes the button listener.
 */
package com.solvera.ui.workbench.other.event;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;

public class ScreenEventActivity_ViewBinding implements Unbinder {
    private ScreenEventActivity target;
    /**
     * The only view whose listener must be undone, so it is kept apart from the activity's
     * btn_confirm field.
     */
    private View btnConfirmView;

    @UiThread
    public ScreenEventActivity_ViewBinding(ScreenEventActivity target) {
        // Uses the window's decor view as root, so the activity's layout must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScreenEventActivity_ViewBinding(final ScreenEventActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
        target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not forwarded; onClick here takes no parameter.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ScreenEventActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind throws IllegalStateException rather than
        // nulling fields twice.
        this.target = null;

        target.etSearch = null;
        target.rg1 = null;
        target.rg2 = null;
        target.btn_confirm = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
