/*
 * Binds six display views and the submit button of EvaluateActivity's layout into its fields, with
 * rb typed as the app's own RatingBar rather than Android's. Only btn_submit gets a click
 * listener, and it forwards to target.onClick. unbind empties every field, removes that listener
 * and throws if it is called a second time.
 */
package com.solvera.ui.workbench.other.maintain;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.CircleImageView;
import com.solvera.view.MyTextView;
import com.solvera.view.RatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
    private EvaluateActivity target;
    /**
     * Held only so unbind can detach the submit listener after the activity's field has been
     * cleared.
     */
    private View btnSubmitView;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", MyTextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
        target.tvRatingBar = Utils.findRequiredViewAsType(source, R.id.tv_rating_bar, "field 'tvRatingBar'", TextView.class);
        // Fetched as a plain view first so the same object can both be cast into btnSubmit and
        // receive the listener; a missing id or a view that is not a Button throws here.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvHead = null;
        target.imgHead = null;
        target.tvTime = null;
        target.rb = null;
        target.tvRatingBar = null;
        target.btnSubmit = null;

        // This runs after the fields are nulled, which works because the binding kept its own
        // reference.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
