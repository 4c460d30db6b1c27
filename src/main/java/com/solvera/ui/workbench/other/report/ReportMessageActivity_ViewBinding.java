/*
 * Binds ReportMessageActivity's tvTitle and tvContent text views and clears them on unbind.
 * tvTitle is looked up inside the contentview container, while tvContent is taken from the whole
 * root.
 */
package com.solvera.ui.workbench.other.report;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class ReportMessageActivity_ViewBinding implements Unbinder {
    private ReportMessageActivity target;

    @UiThread
    public ReportMessageActivity_ViewBinding(ReportMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportMessageActivity_ViewBinding(ReportMessageActivity target, View source) {
        this.target = target;

        // the title bar above holds a tv_title too: this screen's own is in its content
        target.tvTitle = Utils.findRequiredViewAsType(source.findViewById(R.id.contentview), R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up in the whole root, so if tv_content occurs more than once there, the first
        // match found is the one bound.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ReportMessageActivity target = this.target;
        // Throws on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
    }
}
