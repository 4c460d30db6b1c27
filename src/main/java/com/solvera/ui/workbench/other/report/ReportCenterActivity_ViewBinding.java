/*
 * Binds ReportCenterActivity's date, project and type rows and its filter panel by id, throwing if
 * any view is missing. Clicks on the three rows are routed to the activity's onClick through
 * debouncing listeners. The three row views are kept in fields so unbind can detach their
 * listeners after clearing the activity's fields. unbind refuses to run a second time.
 */
package com.solvera.ui.workbench.other.report;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class ReportCenterActivity_ViewBinding implements Unbinder {
  private ReportCenterActivity target;

  private View view2131297120;

  private View view2131297213;

  private View view2131297291;

  public ReportCenterActivity_ViewBinding(ReportCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportCenterActivity_ViewBinding(final ReportCenterActivity target, View source) {
    this.target = target;

    // One local variable is reused for each row: the view is found, cast into the activity field,
    // saved for unbind and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
    view2131297120 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on a row is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tv_project' and method 'onClick'");
    target.tv_project = Utils.castView(view, R.id.tv_project, "field 'tv_project'", SuperTextView.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", SuperTextView.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The panel gets no click handler; the activity toggles it from its title-bar menu.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_project = null;
    target.tv_type = null;
    target.linearLayout = null;

    // Removing the listeners means the row views no longer call back into the activity after
    // unbind.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
  }
}
