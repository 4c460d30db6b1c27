/*
 * Binds PatrolScreenActivity's confirm SuperButton and search EditText, and routes confirm clicks
 * through a debouncing listener to target.onClick. unbind, which overriding subclasses must call,
 * clears both fields and the listener, and may run only once.
 */
package com.solvera.ui.workbench.polling.everyday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;

public class PatrolScreenActivity_ViewBinding implements Unbinder {
  private PatrolScreenActivity target;

  private View btnConfirmView;

  @UiThread
  public PatrolScreenActivity_ViewBinding(PatrolScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolScreenActivity_ViewBinding(final PatrolScreenActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so one view is both stored in btn_confirm and given the
    // listener; a view at that id that is not a SuperButton throws.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", SuperButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_confirm = null;
    target.et_search = null;

    // The binding's own reference lets the listener be removed after the field is null.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
