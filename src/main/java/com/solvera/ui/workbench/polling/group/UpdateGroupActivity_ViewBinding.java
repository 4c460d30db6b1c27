/*
 * Connects the activity's annotated fields to views found in a source view, and routes clicks on
 * the department row and the confirm button to its onClick. The binding keeps the target and both
 * clickable views so that unbind can clear the fields and detach the listeners; unbind may run
 * only once.
 */
package com.solvera.ui.workbench.polling.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.solvera.R;

public class UpdateGroupActivity_ViewBinding implements Unbinder {
  private UpdateGroupActivity target;

  private View view2131296973;

  private View view2131296399;

  @UiThread
  public UpdateGroupActivity_ViewBinding(UpdateGroupActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGroupActivity_ViewBinding(final UpdateGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.supertv, "field 'supertv' and method 'onClick'");
    target.supertv = Utils.castView(view, R.id.supertv, "field 'supertv'", SuperTextView.class);
    view2131296973 = view;
    // The debouncing listener drops a repeat click that arrives together with the first one before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", SuperButton.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateGroupActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group = null;
    target.et_name = null;
    target.supertv = null;
    target.recyclerview = null;
    target.refresh = null;
    target.btnConfirm = null;

    // Removing the listeners stops the views from holding references to the activity.
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
