/*
 * Looks up the MultiPictureView and the content EditText of FollowInfoActivity's layout and stores
 * them in its fields; no listeners are set. unbind nulls both fields and rejects a second call.
 */
package com.solvera.ui.workbench.other.maintain;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.goyourfly.multi_picture.MultiPictureView;
import com.solvera.R;

public class FollowInfoActivity_ViewBinding implements Unbinder {
    private FollowInfoActivity target;

    @UiThread
    public FollowInfoActivity_ViewBinding(FollowInfoActivity target) {
        // Searches the decor view, so it must run after the activity's layout is set; a missing id
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowInfoActivity_ViewBinding(FollowInfoActivity target, View source) {
        this.target = target;

        target.multi_image_view = Utils.findRequiredViewAsType(source, R.id.multi_image_view, "field 'multi_image_view'", MultiPictureView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        FollowInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first is what lets a repeated unbind be detected.
        this.target = null;

        target.multi_image_view = null;
        target.etContent = null;
    }
}
