/*
 * Binds RecordInfoActivity's recyclerview and refresh fields by id, searching under the window's
 * decor view or a given root. No click listeners are set, because the activity wires its header
 * views by hand. unbind clears both fields and may run only once.
 */
package com.solvera.ui.workbench.quality.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class RecordInfoActivity_ViewBinding implements Unbinder {
        private RecordInfoActivity target;

        @UiThread
        public RecordInfoActivity_ViewBinding(RecordInfoActivity target) {
                // With no root given, views are searched under the window's decor view.
                this(target, target.getWindow().getDecorView());
        }

        @UiThread
        public RecordInfoActivity_ViewBinding(RecordInfoActivity target, View source) {
                this.target = target;

                target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
                target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        }

        @Override
        @CallSuper
        public void unbind() {
                RecordInfoActivity target = this.target;
                // A second unbind fails here, because target was cleared by the first call.
                if (target == null) {
                        throw new IllegalStateException("Bindings already cleared.");
                }
                this.target = null;

                target.recyclerview = null;
                target.refresh = null;
        }
}
