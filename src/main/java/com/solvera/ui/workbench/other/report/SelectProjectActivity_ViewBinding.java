/*
 * Finds the RecyclerView for SelectProjectActivity, either in the activity's window decor view or
 * in a given view, and assigns it to the activity's field. unbind clears that field, and calling
 * it again throws IllegalStateException.
 */
package com.solvera.ui.workbench.other.report;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class SelectProjectActivity_ViewBinding implements Unbinder {
    private SelectProjectActivity target;

    @UiThread
    public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
        // The decor view covers the whole window, so the lookup requires that the activity's
        // layout is already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectProjectActivity_ViewBinding(SelectProjectActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind fail the check above.
        this.target = null;

        target.recyclerview = null;
    }
}
