/*
 * Wires a RollCallInfoActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's field and attaches a debounced click listener to six of them, all forwarding
 * to the activity's onClick. unbind clears the fields first, then detaches those six listeners,
 * and refuses to run a second time.
 */
package com.solvera.ui.home.operation.rollcall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class RollCallInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private RollCallInfoActivity target;

  /**
   * One field per clickable view, kept so unbind can still reach the view after the activity
   * fields have been nulled.
   */
  private View view2131297126;

  private View view2131297235;

  private View view2131297233;

  private View view2131297287;

  private View view2131297285;

  private View view2131297284;

  public RollCallInfoActivity_ViewBinding(RollCallInfoActivity target) {
    // Uses the window decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RollCallInfoActivity_ViewBinding(final RollCallInfoActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast, so the one instance is both the stored field and the
    // listener's owner; a missing id or wrong class throws, naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'onClick'");
    target.tv_department = Utils.castView(view, R.id.tv_department, "field 'tv_department'", SuperTextView.class);
    view2131297126 = view;
    // Every click listener here calls the same target.onClick, passing the tapped view, so the
    // activity decides which view was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class suppresses a repeat click that comes before it re-enables
      // itself, so a double tap yields one onClick.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
    // These two counters are display-only and get no listener, unlike the success and failure
    // counters that follow.
    target.tvRollcallSize = Utils.findRequiredViewAsType(source, R.id.tv_rollcallSize, "field 'tvRollcallSize'", TextView.class);
    target.tvRecordRate = Utils.findRequiredViewAsType(source, R.id.tv_recordRate, "field 'tvRecordRate'", TextView.class);
    // The success and failure user counts are clickable, each forwarding to onClick like the other
    // five clickable views.
    view = Utils.findRequiredView(source, R.id.tv_rollcallSucessUserSize, "field 'tvRollcallSucessUserSize' and method 'onClick'");
    target.tvRollcallSucessUserSize = Utils.castView(view, R.id.tv_rollcallSucessUserSize, "field 'tvRollcallSucessUserSize'", TextView.class);
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rollcallFailedUserSize, "field 'tvRollcallFailedUserSize' and method 'onClick'");
    target.tvRollcallFailedUserSize = Utils.castView(view, R.id.tv_rollcallFailedUserSize, "field 'tvRollcallFailedUserSize'", TextView.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_rollcall_user, "field 'tv_title_rollcall_user' and method 'onClick'");
    target.tv_title_rollcall_user = Utils.castView(view, R.id.tv_title_rollcall_user, "field 'tv_title_rollcall_user'", SuperTextView.class);
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Line charts are bound without listeners; clicks go to the title view above each chart.
    target.chartRollcallUser = Utils.findRequiredViewAsType(source, R.id.chart_rollcall_user, "field 'chartRollcallUser'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_title_record_rate, "field 'tv_title_record_rate' and method 'onClick'");
    target.tv_title_record_rate = Utils.castView(view, R.id.tv_title_record_rate, "field 'tv_title_record_rate'", SuperTextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chartRecordRate = Utils.findRequiredViewAsType(source, R.id.chart_record_rate, "field 'chartRecordRate'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_title_chart_rollcall, "field 'tv_title_chart_rollcall' and method 'onClick'");
    target.tv_title_chart_rollcall = Utils.castView(view, R.id.tv_title_chart_rollcall, "field 'tv_title_chart_rollcall'", SuperTextView.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The three section containers are bound as plain View, so no class check is made on them.
    target.layoutRollcallUser = Utils.findRequiredView(source, R.id.layout_rollcall_user, "field 'layoutRollcallUser'");
    target.layoutRecordRate = Utils.findRequiredView(source, R.id.layout_record_rate, "field 'layoutRecordRate'");
    target.layoutRanking = Utils.findRequiredView(source, R.id.layout_ranking, "field 'layoutRanking'");
    // Must be a support-library RecyclerView, or the cast fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The four loading containers must each be a LinearLayout.
    target.loadingView1 = Utils.findRequiredViewAsType(source, R.id.loadingView1, "field 'loadingView1'", LinearLayout.class);
    target.loadingView2 = Utils.findRequiredViewAsType(source, R.id.loadingView2, "field 'loadingView2'", LinearLayout.class);
    target.loadingView3 = Utils.findRequiredViewAsType(source, R.id.loadingView3, "field 'loadingView3'", LinearLayout.class);
    target.loadingView4 = Utils.findRequiredViewAsType(source, R.id.loadingView4, "field 'loadingView4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RollCallInfoActivity target = this.target;
    // Guards against a double unbind by throwing when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity; the local
    // variable carries it through the rest of the method.
    this.target = null;

    target.tv_department = null;
    target.tv_date = null;
    target.tvRollcallSize = null;
    target.tvRecordRate = null;
    target.tvRollcallSucessUserSize = null;
    target.tvRollcallFailedUserSize = null;
    target.tv_title_rollcall_user = null;
    target.chartRollcallUser = null;
    target.tv_title_record_rate = null;
    target.chartRecordRate = null;
    target.tv_title_chart_rollcall = null;
    target.scrollView = null;
    target.layoutRollcallUser = null;
    target.layoutRecordRate = null;
    target.layoutRanking = null;
    target.recyclerview = null;
    target.loadingView1 = null;
    target.loadingView2 = null;
    target.loadingView3 = null;
    target.loadingView4 = null;

    // Detaching each listener frees the anonymous listener that captured target, then the saved
    // view reference is dropped.
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
  }
}
