/*
 * Connects UserManagActivity's four annotated fields to views found under a root view and sends
 * clicks on the organization row to the activity's no-argument onClick. Only supertv gets a
 * listener, so only its view is kept for unbind. unbind nulls the fields, detaches that listener,
 * and throws if it is called a second time.
 */
package com.solvera.ui.workbench.company.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class UserManagActivity_ViewBinding implements Unbinder {
  private UserManagActivity target;

  /**
   * Keeps the supertv view, the only one with a listener, so unbind can detach it.
   */
  private View view2131297035;

  @UiThread
  public UserManagActivity_ViewBinding(UserManagActivity target) {
    // Searches from the window's decor view, so the ids may be anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManagActivity_ViewBinding(final UserManagActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.supertv, "field 'supertv' and method 'onClick'");
    target.supertv = Utils.castView(view, R.id.supertv, "field 'supertv'", SuperTextView.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The bound onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManagActivity target = this.target;
    // The null check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.et_name = null;
    target.supertv = null;
    target.refresh = null;

    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
