/*
 * Connects the recyclerview field of AttendanceTimeInfoActivity to the view with id recyclerview,
 * and clears it again on unbind. A binder can be unbound only once; a second unbind throws
 * IllegalStateException.
 */
package com.solvera.ui.workbench.other.attendance.noninductive;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

/*无感考勤详情*/
public class AttendanceTimeInfoActivity_ViewBinding implements Unbinder {
    private AttendanceTimeInfoActivity target;

    @UiThread
    public AttendanceTimeInfoActivity_ViewBinding(AttendanceTimeInfoActivity target) {
        // Searches for the view inside the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendanceTimeInfoActivity_ViewBinding(AttendanceTimeInfoActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the layout has no view with this id or if it
        // has another type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AttendanceTimeInfoActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
