/*
 * Wires the contact-selection screen into SelectContactActivity with ButterKnife. The constructor
 * finds each required view by id and stores it in the activity's fields. It also hooks the confirm
 * button to the activity's onClick(View). unbind undoes both steps, and because it clears target
 * first it can run only once.
 */
package com.solvera.ui.workbench.company.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.sortlistview.SideBar;

public class SelectContactActivity_ViewBinding implements Unbinder {
  private SelectContactActivity target;

  /**
   * Kept apart from target.bt_confirm so unbind can still detach the listener after it has nulled
   * the activity's field.
   */
  private View btConfirmView;

  @UiThread
  public SelectContactActivity_ViewBinding(SelectContactActivity target) {
    // Lookups start at the window's decor view, so the layout must already be set; otherwise the
    // required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactActivity_ViewBinding(final SelectContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onClick'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    btConfirmView = view;
    // The debouncing listener drops further taps until the main thread runs the re-enable it posts
    // after the first tap, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'sortListView'", ListView.class);
    target.ll_bt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'll_bt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactActivity target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_confirm = null;
    target.textView = null;
    target.sideBar = null;
    target.dialog = null;
    target.sortListView = null;
    target.ll_bt = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
