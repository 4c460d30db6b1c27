/*
 * Binds AddSucceedActivity's views. A text view and a name input are stored on the activity. The
 * view with id bt has no field there and sends taps to the no-argument onClick. unbind nulls the
 * two fields and detaches bt's listener.
 */
package com.solvera.ui.workbench.other.gateway;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;

public class AddSucceedActivity_ViewBinding implements Unbinder {
    private AddSucceedActivity target;
    /**
     * The only reference to bt, since the activity holds none; without it unbind could not remove
     * the listener.
     */
    private View btView;

    @UiThread
    public AddSucceedActivity_ViewBinding(AddSucceedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSucceedActivity_ViewBinding(final AddSucceedActivity target, View source) {
        this.target = target;

        View view;
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        // Required but never cast, because no typed field stores this view.
        view = Utils.findRequiredView(source, R.id.bt, "method 'onClick'");
        btView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddSucceedActivity target = this.target;
        // The null check makes unbind single-use; a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.name = null;

        // Removing the listener lets the view stop calling back into the activity after unbinding.
        btView.setOnClickListener(null);
        btView = null;
    }
}
