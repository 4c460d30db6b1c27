/*
 * Connects AlarmLogActivity to its layout by finding each required view by id, casting it to the
 * field's type and storing it on the activity. Taps on the date and type rows are routed to the
 * activity's onClick through a debouncing listener. unbind() clears these fields and listeners and
 * works only once; a second call throws IllegalStateException.
 */
package com.solvera.ui.workbench.environment.alarm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.solvera.R;

public class AlarmLogActivity_ViewBinding implements Unbinder {
  private AlarmLogActivity target;

  private View tvDateView;

  private View tvTypeView;

  public AlarmLogActivity_ViewBinding(AlarmLogActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmLogActivity_ViewBinding(final AlarmLogActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The date row is looked up once and serves as both the field and the click source; tvDateView
    // keeps it so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", SuperTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", SuperTextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDevName = Utils.findRequiredViewAsType(source, R.id.et_devName, "field 'etDevName'", EditText.class);
    target.etLocationName = Utils.findRequiredViewAsType(source, R.id.et_locationName, "field 'etLocationName'", EditText.class);
  }

  @Override
  public void unbind() {
    AlarmLogActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.linearLayout = null;
    target.tvDate = null;
    target.tvType = null;
    target.etDevName = null;
    target.etLocationName = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
  }
}
