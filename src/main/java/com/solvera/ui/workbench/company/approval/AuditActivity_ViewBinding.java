/*
 * Binds the audit screen's EditText to AuditActivity.et and sends debounced taps on the confirm
 * button to the activity's no-argument onClick(). unbind() clears both and throws if it is called
 * twice.
 */
package com.solvera.ui.workbench.company.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;

public class AuditActivity_ViewBinding implements Unbinder {
  private AuditActivity target;

  private View btnConfirmView;

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditActivity_ViewBinding(final AuditActivity target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The confirm button is found only to attach the listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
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
    AuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;

    // The anonymous listener captures target, so it is removed here along with the field.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
