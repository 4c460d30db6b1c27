/*
 * Fills eight view fields of AddWordOrderActivity, with tv_type as a SuperTextView and the
 * pictures as a MultiPictureView. Clicks on img_location, tv_type and btn_confirm all reach the
 * single target.onClick, so that method must branch on the view's id to tell the location icon,
 * the type row and the confirm button apart. unbind nulls the fields and detaches the three
 * listeners; the order does not matter, since each listener has its own reference.
 */
package com.solvera.ui.workbench.other.maintain.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.view.textView.SuperTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;

public class AddWordOrderActivity_ViewBinding implements Unbinder {
    private AddWordOrderActivity target;
    /**
     * One reference per clickable view, which unbind needs to remove the listener once the
     * matching activity field is already null.
     */
    private View btnConfirmView;
    private View imgLocationView;
    private View tvTypeView;

    @UiThread
    public AddWordOrderActivity_ViewBinding(AddWordOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddWordOrderActivity_ViewBinding(final AddWordOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // Each clickable view is fetched, cast into its field and given a listener from a single
        // lookup; the description names both uses so that a failure message points at the right
        // member.
        view = Utils.findRequiredView(source, R.id.img_location, "field 'img_location' and method 'onClick'");
        target.img_location = Utils.castView(view, R.id.img_location, "field 'img_location'", ImageView.class);
        imgLocationView = view;
        // Debouncing helps keep a quick double tap from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", SuperTextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multi_image_view, "field 'multiImageView'", MultiPictureView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddWordOrderActivity target = this.target;
        // Throws if unbind has already run, since the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.etName = null;
        target.img_location = null;
        target.et_location = null;
        target.tv_type = null;
        target.etContent = null;
        target.multiImageView = null;
        target.btnConfirm = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        imgLocationView.setOnClickListener(null);
        imgLocationView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
    }
}
