/*
 * Binds RecordHistoryActivity's views by id and routes clicks on the department, person and date
 * rows to its onClick. The constructor finds each required view under the root, casts it and
 * assigns it to the activity's package-visible fields. It keeps the three clickable views so that
 * unbind can remove their listeners. unbind clears every field and listener, and may run only once
 * for each binding.
 */
package com.solvera.ui.workbench.quality.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class RecordHistoryActivity_ViewBinding implements Unbinder {
        private RecordHistoryActivity target;

        /**
         * Kept only so that unbind can detach the click listeners set on them.
         */
        private View viewDepartment;
        private View viewUser;
        private View viewDate;

        @UiThread
        public RecordHistoryActivity_ViewBinding(RecordHistoryActivity target) {
                // With no root given, views are searched under the window's decor view.
                this(target, target.getWindow().getDecorView());
        }

        @UiThread
        public RecordHistoryActivity_ViewBinding(final RecordHistoryActivity target, View source) {
                this.target = target;

                target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
                // The description string is used in ButterKnife's error if the view is missing.
                // The same view is then cast for the field.
                viewDepartment = Utils.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'onClick'");
                target.tv_department = Utils.castView(viewDepartment, R.id.tv_department, "field 'tv_department'", SuperTextView.class);
                // ButterKnife's debouncing listener drops rapid repeated clicks before it calls
                // onClick.
                viewDepartment.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                                target.onClick(v);
                        }
                });
                viewUser =Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClick'");
                target.tv_user = Utils.castView(viewUser, R.id.tv_user, "field 'tv_user'", SuperTextView.class);
                viewUser.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                                target.onClick(v);
                        }
                });
                viewDate = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
                target.tv_date = Utils.castView(viewDate, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
                viewDate.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                                target.onClick(v);
                        }
                });
                // The remaining views are only assigned to fields and get no listeners.
                target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
                target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
                target.tv_serial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tv_serial'", TextView.class);
                target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
                target.tv_dep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tv_dep'", TextView.class);
                target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        }

        @Override
        @CallSuper
        public void unbind() {
                RecordHistoryActivity target = this.target;
                // A second unbind fails here instead of clearing fields that are already null.
                if (target == null) {
                        throw new IllegalStateException("Bindings already cleared.");
                }
                // The reference to the activity is dropped first, and then each of its view fields
                // is cleared.
                this.target = null;


                target.refresh = null;
                target.tv_department = null;
                target.tv_user = null;
                target.tv_date = null;
                target.linearLayout = null;
                target.rv_list = null;
                target.tv_serial = null;
                target.tv_name = null;
                target.tv_dep = null;
                target.tv_count = null;
                // Removing the listeners stops the views from holding references back to the
                // activity through target.
                viewDepartment.setOnClickListener(null);
                viewDepartment = null;

                viewUser.setOnClickListener(null);
                viewUser = null;

                viewDate.setOnClickListener(null);
                viewDate = null;
        }
}
