/*
 * Connects the recyclerview and refresh fields of NoninductiveAttendanceActivity to their views by
 * id, and clears both on unbind. Each field must be found with the expected type, or binding
 * throws. A binder can be unbound only once; a second unbind throws IllegalStateException.
 */
package com.solvera.ui.workbench.other.attendance.noninductive;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

//无感考勤记录
public class NoninductiveAttendanceActivity_ViewBinding implements Unbinder {
    private NoninductiveAttendanceActivity target;

    @UiThread
    public NoninductiveAttendanceActivity_ViewBinding(NoninductiveAttendanceActivity target) {
        // Searches for both views inside the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoninductiveAttendanceActivity_ViewBinding(NoninductiveAttendanceActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the view is missing or has another type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NoninductiveAttendanceActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refresh = null;
    }
}
