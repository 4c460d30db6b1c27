/*
 * Binds the skill-selection screen into SelectSkillActivity. A recycler view and a SuperButton are
 * stored on the activity, and button taps go to its no-argument onClick. unbind reverses that,
 * clearing the two fields and the listener.
 */
package com.solvera.ui.workbench.company.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;

public class SelectSkillActivity_ViewBinding implements Unbinder {
  private SelectSkillActivity target;

  /**
   * The only handle unbind has for removing the button's listener once target.button is null.
   */
  private View buttonView;

  @UiThread
  public SelectSkillActivity_ViewBinding(SelectSkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSkillActivity_ViewBinding(final SelectSkillActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", SuperButton.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is forwarded; only one clickable view is bound, and onClick here has no
        // parameter.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSkillActivity target = this.target;
    // The first unbind clears target, so a second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
