/*
 * Binds the find-password screen's phone and code inputs, an image and a next button to
 * FindPassActivity fields. Taps on the image and on the button both reach the same onClick(View),
 * which gets the tapped view so the activity can tell the two apart by id. All lookups happen once
 * in the constructor, and unbind() reverses them by clearing the fields and both listeners.
 */
package com.solvera.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.ClearEditText;

public class FindPassActivity_ViewBinding implements Unbinder {
  private FindPassActivity target;

  private View imageView;

  private View btnNextView;

  @UiThread
  public FindPassActivity_ViewBinding(FindPassActivity target) {
    // Binds against the activity's window decor view, so every id below must exist somewhere in
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassActivity_ViewBinding(final FindPassActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    // The required lookup fails at once if R.id.image is absent, and castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    FindPassActivity target = this.target;
    // Guards against a second unbind(), because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.image = null;
    target.btnNext = null;

    imageView.setOnClickListener(null);
    imageView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
