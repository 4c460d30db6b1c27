/*
 * Binds IPSetupActivity's rows tv1, tv2 and tv3 from a source view and routes clicks on each row
 * to the activity's onClick. Each row is looked up as a required view, cast to SuperTextView and
 * stored in the activity field. The same view is also kept in a private field so unbind can detach
 * its listener. unbind clears the activity fields, removes the three listeners and drops the held
 * views; calling it again throws IllegalStateException.
 */
package com.solvera.ui.workbench.other.monitoring.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class IPSetupActivity_ViewBinding implements Unbinder {
  private IPSetupActivity target;

  /**
   * Holds the tv1 view so unbind can remove its click listener; the next two fields do the same
   * for tv2 and tv3.
   */
  private View view2131297035;

  private View view2131297040;

  private View view2131297041;

  @UiThread
  public IPSetupActivity_ViewBinding(IPSetupActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IPSetupActivity_ViewBinding(final IPSetupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description names the field
    // and the method for that error.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", SuperTextView.class);
    view2131297035 = view;
    // The debouncing listener hands the click to doClick, which forwards the clicked view
    // unchanged so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", SuperTextView.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", SuperTextView.class);
    view2131297041 = view;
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
    IPSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Removing each listener drops the anonymous listener that captured target, and then the held
    // view is released.
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
