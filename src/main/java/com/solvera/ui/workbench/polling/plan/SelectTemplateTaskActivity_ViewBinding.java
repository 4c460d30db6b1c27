/*
 * Binds the template picker's recycler view and confirm button, and routes button clicks to
 * target.onClick. On unbind it clears both fields and the button's listener.
 */
package com.solvera.ui.workbench.polling.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;

public class SelectTemplateTaskActivity_ViewBinding implements Unbinder {
  private SelectTemplateTaskActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View view2131296399;

  @UiThread
  public SelectTemplateTaskActivity_ViewBinding(SelectTemplateTaskActivity target) {
    // The decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTemplateTaskActivity_ViewBinding(final SelectTemplateTaskActivity target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // One required lookup serves both as the btn_confirm field and as the click source, and throws
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    // Throws if the view is not a SuperButton.
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", SuperButton.class);
    view2131296399 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTemplateTaskActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.btn_confirm = null;

    // Removes the listener so the button no longer calls into the released target.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
