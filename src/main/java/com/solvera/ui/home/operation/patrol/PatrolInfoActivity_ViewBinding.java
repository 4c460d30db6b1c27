/*
 * Wires a PatrolInfoActivity to its views. Each view is looked up by id under a source view and
 * stored in the activity's field, and four of them also forward clicks to the activity's onClick.
 * Those four views are also kept in this object's own fields so unbind can detach their listeners.
 * The constructors expect the layout to be in place, and unbind may run only once: it clears the
 * activity's view fields, then the listeners.
 */
package com.solvera.ui.home.operation.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class PatrolInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private PatrolInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.tv_department.
   */
  private View tvDepartmentView;

  private View tvTaskCompleteSizeView;

  private View tvTaskNotCompleteSizeView;

  private View tvTaskAbnormalSizeView;

  /**
   * Uses the activity window's decor view as the search root, so every id is looked for in the
   * whole window, and the content view must already be set.
   */
  @UiThread
  public PatrolInfoActivity_ViewBinding(PatrolInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is searched for under source.
   */
  @UiThread
  public PatrolInfoActivity_ViewBinding(final PatrolInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description when the id
    // is absent, so a layout without tv_department stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'onClick'");
    // castView checks that the view really is a SuperTextView and fails with the field description
    // if it is not.
    target.tv_department = Utils.castView(view, R.id.tv_department, "field 'tv_department'", SuperTextView.class);
    tvDepartmentView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share the activity's onClick, which must tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call, and no reference
    // to them is kept here.
    target.tv_patrol_date = Utils.findRequiredViewAsType(source, R.id.tv_patrol_date, "field 'tv_patrol_date'", SuperTextView.class);
    target.tv_chart_task_complete_date = Utils.findRequiredViewAsType(source, R.id.tv_chart_task_complete_date, "field 'tv_chart_task_complete_date'", SuperTextView.class);
    target.tv_chart_task_complete_rate_date = Utils.findRequiredViewAsType(source, R.id.tv_chart_task_complete_rate_date, "field 'tv_chart_task_complete_rate_date'", SuperTextView.class);
    target.tv_chart_task_size_date = Utils.findRequiredViewAsType(source, R.id.tv_chart_task_size_date, "field 'tv_chart_task_size_date'", SuperTextView.class);
    target.tv_chart_task_complete_timely_date = Utils.findRequiredViewAsType(source, R.id.tv_chart_task_complete_timely_date, "field 'tv_chart_task_complete_timely_date'", SuperTextView.class);
    target.tv_chart_task_ranking_date = Utils.findRequiredViewAsType(source, R.id.tv_chart_task_ranking_date, "field 'tv_chart_task_ranking_date'", SuperTextView.class);
    target.tvTaskSize = Utils.findRequiredViewAsType(source, R.id.tvTaskSize, "field 'tvTaskSize'", TextView.class);
    target.tvTaskCompletion = Utils.findRequiredViewAsType(source, R.id.tvTaskCompletion, "field 'tvTaskCompletion'", TextView.class);
    target.tvTaskNotCompletion = Utils.findRequiredViewAsType(source, R.id.tvTaskNotCompletion, "field 'tvTaskNotCompletion'", TextView.class);
    target.tvTaskTimelyRate = Utils.findRequiredViewAsType(source, R.id.tvTaskTimelyRate, "field 'tvTaskTimelyRate'", TextView.class);
    // Same pattern as tv_department: bind the field, remember the view for unbind, attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_task_complete_size, "field 'tvTaskCompleteSize' and method 'onClick'");
    target.tvTaskCompleteSize = Utils.castView(view, R.id.tv_task_complete_size, "field 'tvTaskCompleteSize'", TextView.class);
    tvTaskCompleteSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The not-complete count is the third view that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_task_not_complete_size, "field 'tvTaskNotCompleteSize' and method 'onClick'");
    target.tvTaskNotCompleteSize = Utils.castView(view, R.id.tv_task_not_complete_size, "field 'tvTaskNotCompleteSize'", TextView.class);
    tvTaskNotCompleteSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The abnormal count is the last clickable view; after it only fields are bound.
    view = Utils.findRequiredView(source, R.id.tv_task_abnormal_size, "field 'tvTaskAbnormalSize' and method 'onClick'");
    target.tvTaskAbnormalSize = Utils.castView(view, R.id.tv_task_abnormal_size, "field 'tvTaskAbnormalSize'", TextView.class);
    tvTaskAbnormalSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTaskTimeoutRate = Utils.findRequiredViewAsType(source, R.id.tvTaskTimeoutRate, "field 'tvTaskTimeoutRate'", TextView.class);
    // Layout containers are bound as plain View, so no type check is made for them.
    target.layoutTaskTaskComplete = Utils.findRequiredView(source, R.id.layoutTaskTaskComplete, "field 'layoutTaskTaskComplete'");
    // The chart classes come from the charting library; if the layout declares a different class
    // for this id, binding fails here.
    target.barChartTaskComplete = Utils.findRequiredViewAsType(source, R.id.barChartTaskComplete, "field 'barChartTaskComplete'", BarChart.class);
    target.layoutTaskCompleteRate = Utils.findRequiredView(source, R.id.layoutTaskCompleteRate, "field 'layoutTaskCompleteRate'");
    target.chartTaskCompleteRate = Utils.findRequiredViewAsType(source, R.id.chartTaskCompleteRate, "field 'chartTaskCompleteRate'", LineChart.class);
    target.layoutTaskSize = Utils.findRequiredView(source, R.id.layoutTaskSize, "field 'layoutTaskSize'");
    target.barChartTaskSize = Utils.findRequiredViewAsType(source, R.id.barChartTaskSize, "field 'barChartTaskSize'", BarChart.class);
    target.layoutTaskCompleteTimely = Utils.findRequiredView(source, R.id.layoutTaskCompleteTimely, "field 'layoutTaskCompleteTimely'");
    target.chartTaskCompleteTimelyRate = Utils.findRequiredViewAsType(source, R.id.chartTaskCompleteTimelyRate, "field 'chartTaskCompleteTimelyRate'", LineChart.class);
    target.layoutRanking = Utils.findRequiredView(source, R.id.layoutRanking, "field 'layoutRanking'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Six loading views are bound, each checked to be a LinearLayout.
    target.loadingView1 = Utils.findRequiredViewAsType(source, R.id.loadingView1, "field 'loadingView1'", LinearLayout.class);
    target.loadingView2 = Utils.findRequiredViewAsType(source, R.id.loadingView2, "field 'loadingView2'", LinearLayout.class);
    target.loadingView3 = Utils.findRequiredViewAsType(source, R.id.loadingView3, "field 'loadingView3'", LinearLayout.class);
    target.loadingView4 = Utils.findRequiredViewAsType(source, R.id.loadingView4, "field 'loadingView4'", LinearLayout.class);
    target.loadingView5 = Utils.findRequiredViewAsType(source, R.id.loadingView5, "field 'loadingView5'", LinearLayout.class);
    target.loadingView6 = Utils.findRequiredViewAsType(source, R.id.loadingView6, "field 'loadingView6'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after this.target is nulled.
    PatrolInfoActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work, so any later call trips the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the bound view tree; reading them
    // after unbind gives null.
    target.tv_department = null;
    target.tv_patrol_date = null;
    target.tv_chart_task_complete_date = null;
    target.tv_chart_task_complete_rate_date = null;
    target.tv_chart_task_size_date = null;
    target.tv_chart_task_complete_timely_date = null;
    target.tv_chart_task_ranking_date = null;
    target.tvTaskSize = null;
    target.tvTaskCompletion = null;
    target.tvTaskNotCompletion = null;
    target.tvTaskTimelyRate = null;
    target.tvTaskCompleteSize = null;
    target.tvTaskNotCompleteSize = null;
    target.tvTaskAbnormalSize = null;
    target.tvTaskTimeoutRate = null;
    target.layoutTaskTaskComplete = null;
    target.barChartTaskComplete = null;
    target.layoutTaskCompleteRate = null;
    target.chartTaskCompleteRate = null;
    target.layoutTaskSize = null;
    target.barChartTaskSize = null;
    target.layoutTaskCompleteTimely = null;
    target.chartTaskCompleteTimelyRate = null;
    target.layoutRanking = null;
    target.recyclerview = null;
    target.loadingView1 = null;
    target.loadingView2 = null;
    target.loadingView3 = null;
    target.loadingView4 = null;
    target.loadingView5 = null;
    target.loadingView6 = null;
    target.scrollView = null;

    // Listeners are removed before the stored views are dropped, so those views no longer hold
    // listeners that capture the activity.
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvTaskCompleteSizeView.setOnClickListener(null);
    tvTaskCompleteSizeView = null;
    tvTaskNotCompleteSizeView.setOnClickListener(null);
    tvTaskNotCompleteSizeView = null;
    tvTaskAbnormalSizeView.setOnClickListener(null);
    tvTaskAbnormalSizeView = null;
  }
}
