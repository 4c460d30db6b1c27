/*
 * Assigns the list view from the window's decor view or from a given root. findRequiredViewAsType
 * fails at once if the id is missing or has the wrong type. unbind clears the reference, and a
 * second call throws IllegalStateException.
 */
package com.solvera.ui.login;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvera.R;

public class VerifyModeActivity_ViewBinding implements Unbinder {
  private VerifyModeActivity target;

  public VerifyModeActivity_ViewBinding(VerifyModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyModeActivity_ViewBinding(VerifyModeActivity target, View source) {
    this.target = target;

    target.lvListview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'lvListview'", ListView.class);
  }

  @Override
  public void unbind() {
    VerifyModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvListview = null;
  }
}
