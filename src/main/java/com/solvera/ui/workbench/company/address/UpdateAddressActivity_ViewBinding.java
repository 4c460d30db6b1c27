/*
 * Binds UpdateAddressActivity's view fields to their layout ids and sends clicks on its five
 * clickable views to its onClick, then undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view, and each lookup uses a required-view check. The clickable
 * views are also kept in fields here so unbind can detach their listeners.
 */
package com.solvera.ui.workbench.company.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class UpdateAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private UpdateAddressActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View tv4View;
  private View tv5View;
  private View tv6View;
  private View tvTypeView;
  private View button9View;

  public UpdateAddressActivity_ViewBinding(UpdateAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateAddressActivity_ViewBinding(final UpdateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", SuperTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", SuperTextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    // The field et3 is bound to the layout id R.id.et, not an id matching its name.
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et, "field 'et3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", SuperTextView.class);
    tv4View = view;
    // Debouncing drops rapid repeat clicks before they reach onClick, which helps keep one tap
    // from firing the save request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", SuperTextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", SuperTextView.class);
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et8 = Utils.findRequiredViewAsType(source, R.id.et_8, "field 'et8'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", SuperTextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "field 'button9' and method 'onClick'");
    target.button9 = Utils.castView(view, R.id.button9, "field 'button9'", SuperButton.class);
    button9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAddressActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tv1 = null;
    target.tv2 = null;
    target.textview3 = null;
    target.et3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.et8 = null;
    target.tvType = null;
    target.button9 = null;

    // Detaching the listeners drops their reference to the activity so the views no longer keep it
    // reachable.
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    button9View.setOnClickListener(null);
    button9View = null;
  }
}
