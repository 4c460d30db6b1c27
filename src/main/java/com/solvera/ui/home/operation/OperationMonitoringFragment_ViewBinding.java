/*
 * Connects a fragment to the views of its inflated layout, and forwards clicks on six of those
 * views to the fragment's single onClick handler. The constructor finds each view by resource id
 * in source, checks that it has the expected type, and stores it in the matching field of target.
 * For the six clickable views it also attaches a debouncing listener and keeps its own reference
 * to each one. unbind reverses all of this: it clears the fragment's fields and detaches the
 * listeners. It may succeed only once per instance, because a second call throws.
 */
package com.solvera.ui.home.operation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.solvera.R;
import com.solvera.view.textView.SuperTextView;

public class OperationMonitoringFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; unbind uses that null as its
   * "already cleared" flag.
   */
  private OperationMonitoringFragment target;

  /**
   * Held apart from target.tv_ogz because unbind nulls the fragment's field before it detaches the
   * listener, so it still needs this reference to reach the view.
   */
  private View tvOgzClickedView;

  private View layoutProjectClickedView;

  private View layoutTaskClickedView;

  private View layoutQualityClickedView;

  private View layoutRollcollClickedView;

  private View layoutPermanentClickedView;

  public OperationMonitoringFragment_ViewBinding(final OperationMonitoringFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted description names the field in the error message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.tvhint = Utils.findRequiredViewAsType(source, R.id.tvhint, "field 'tvhint'", TextView.class);
    // The view is fetched once as a plain View so the same reference serves both the typed field
    // and the click listener; the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.tv_ogz, "field 'tv_ogz' and method 'onClick'");
    target.tv_ogz = Utils.castView(view, R.id.tv_ogz, "field 'tv_ogz'", SuperTextView.class);
    tvOgzClickedView = view;
    // The debouncing listener drops a click that arrives before the library's re-enable step has
    // run on the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick with the tapped view, so the fragment must tell
        // them apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    // The remaining plain fields bind only a typed view and get no listener, so unbind just nulls
    // them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", SuperTextView.class);
    target.tvOnlineProject = Utils.findRequiredViewAsType(source, R.id.tv_online_project, "field 'tvOnlineProject'", TextView.class);
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    target.tvAddressCount = Utils.findRequiredViewAsType(source, R.id.tv_address_count, "field 'tvAddressCount'", TextView.class);
    target.tvOnlineUser = Utils.findRequiredViewAsType(source, R.id.tv_online_user, "field 'tvOnlineUser'", TextView.class);
    target.tvOfflineUser = Utils.findRequiredViewAsType(source, R.id.tv_offline_user, "field 'tvOfflineUser'", TextView.class);
    target.tvAddressDevice = Utils.findRequiredViewAsType(source, R.id.tv_address_device, "field 'tvAddressDevice'", TextView.class);
    target.tvCollectDevice = Utils.findRequiredViewAsType(source, R.id.tv_collect_device, "field 'tvCollectDevice'", TextView.class);
    target.tvGatewayDevice = Utils.findRequiredViewAsType(source, R.id.tv_gateway_device, "field 'tvGatewayDevice'", TextView.class);
    target.tvOnlineDevice = Utils.findRequiredViewAsType(source, R.id.tv_online_device, "field 'tvOnlineDevice'", TextView.class);
    target.tvOfflineDevice = Utils.findRequiredViewAsType(source, R.id.tv_offline_device, "field 'tvOfflineDevice'", TextView.class);
    target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", SuperTextView.class);
    // The four PieChart fields (task, quality, rollcoll, permanent) are each looked up the same
    // way as the text views; a layout that uses another chart class fails here with a cast error.
    target.chartTask = Utils.findRequiredViewAsType(source, R.id.chart_task, "field 'chartTask'", PieChart.class);
    target.tvTaskInsDutySize = Utils.findRequiredViewAsType(source, R.id.tv_task_insDutySize, "field 'tvTaskInsDutySize'", TextView.class);
    target.tvTaskContinueInsDutySize = Utils.findRequiredViewAsType(source, R.id.tv_task_continueInsDutySize, "field 'tvTaskContinueInsDutySize'", TextView.class);
    target.tvTaskNotContinueInsDutySize = Utils.findRequiredViewAsType(source, R.id.tv_task_notContinueInsDutySize, "field 'tvTaskNotContinueInsDutySize'", TextView.class);
    target.tvTaskPercentageComplete = Utils.findRequiredViewAsType(source, R.id.tv_task_percentageComplete, "field 'tvTaskPercentageComplete'", TextView.class);
    target.tv_quality_title = Utils.findRequiredViewAsType(source, R.id.tv_quality_title, "field 'tv_quality_title'", SuperTextView.class);
    target.chartQuality = Utils.findRequiredViewAsType(source, R.id.chart_quality, "field 'chartQuality'", PieChart.class);
    target.tvQualityAlreadyRecordUserSize = Utils.findRequiredViewAsType(source, R.id.tv_quality_alreadyRecordUserSize, "field 'tvQualityAlreadyRecordUserSize'", TextView.class);
    target.tvQualityNotRecordUserSize = Utils.findRequiredViewAsType(source, R.id.tv_quality_notRecordUserSize, "field 'tvQualityNotRecordUserSize'", TextView.class);
    target.tvQualityAlreadyInsPoSize = Utils.findRequiredViewAsType(source, R.id.tv_quality_alreadyInsPoSize, "field 'tvQualityAlreadyInsPoSize'", TextView.class);
    target.tvQualityNotInsPoSize = Utils.findRequiredViewAsType(source, R.id.tv_quality_notInsPoSize, "field 'tvQualityNotInsPoSize'", TextView.class);
    target.tvQualityRecordSize = Utils.findRequiredViewAsType(source, R.id.tv_quality_recordSize, "field 'tvQualityRecordSize'", TextView.class);
    target.tv_rollcoll_title = Utils.findRequiredViewAsType(source, R.id.tv_rollcoll_title, "field 'tv_rollcoll_title'", SuperTextView.class);
    target.chartRollcoll = Utils.findRequiredViewAsType(source, R.id.chart_rollcoll, "field 'chartRollcoll'", PieChart.class);
    target.tvRollcallUserSize = Utils.findRequiredViewAsType(source, R.id.tv_rollcallUserSize, "field 'tvRollcallUserSize'", TextView.class);
    target.tvRollcallSucessUserSize = Utils.findRequiredViewAsType(source, R.id.tv_rollcallSucessUserSize, "field 'tvRollcallSucessUserSize'", TextView.class);
    target.tvRollcallFailedUserSize = Utils.findRequiredViewAsType(source, R.id.tv_rollcallFailedUserSize, "field 'tvRollcallFailedUserSize'", TextView.class);
    target.tvRollcollUserRecordRate = Utils.findRequiredViewAsType(source, R.id.tv_rollcollUserRecordRate, "field 'tvRollcollUserRecordRate'", TextView.class);
    target.tv_permanent_title = Utils.findRequiredViewAsType(source, R.id.tv_permanent_title, "field 'tv_permanent_title'", SuperTextView.class);
    target.chartPermanent = Utils.findRequiredViewAsType(source, R.id.chart_permanent, "field 'chartPermanent'", PieChart.class);
    target.tvPermanentMustPerRecordSize = Utils.findRequiredViewAsType(source, R.id.tv_permanent_mustPerRecordSize, "field 'tvPermanentMustPerRecordSize'", TextView.class);
    target.tvPermanentSucessPerRecordSize = Utils.findRequiredViewAsType(source, R.id.tv_permanent_sucessPerRecordSize, "field 'tvPermanentSucessPerRecordSize'", TextView.class);
    target.tvPermanentNotPerRecordSize = Utils.findRequiredViewAsType(source, R.id.tv_permanent_notPerRecordSize, "field 'tvPermanentNotPerRecordSize'", TextView.class);
    target.tvPermanentAbnormalPerRecordSize = Utils.findRequiredViewAsType(source, R.id.tv_permanent_abnormalPerRecordSize, "field 'tvPermanentAbnormalPerRecordSize'", TextView.class);
    // The five layout sections that follow repeat the tv_ogz pattern: look up, cast to
    // LinearLayout, remember the view, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.layout_project, "field 'layout_project' and method 'onClick'");
    target.layout_project = Utils.castView(view, R.id.layout_project, "field 'layout_project'", LinearLayout.class);
    layoutProjectClickedView = view;
    // The anonymous listener captures the final parameter target, so the view keeps the fragment
    // reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task, "field 'layout_task' and method 'onClick'");
    target.layout_task = Utils.castView(view, R.id.layout_task, "field 'layout_task'", LinearLayout.class);
    layoutTaskClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_quality, "field 'layout_quality' and method 'onClick'");
    target.layout_quality = Utils.castView(view, R.id.layout_quality, "field 'layout_quality'", LinearLayout.class);
    layoutQualityClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rollcoll, "field 'layout_rollcoll' and method 'onClick'");
    target.layout_rollcoll = Utils.castView(view, R.id.layout_rollcoll, "field 'layout_rollcoll'", LinearLayout.class);
    layoutRollcollClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_permanent, "field 'layout_permanent' and method 'onClick'");
    target.layout_permanent = Utils.castView(view, R.id.layout_permanent, "field 'layout_permanent'", LinearLayout.class);
    layoutPermanentClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The fragment's fields must not be used after this returns, because each one is set to null.
   */
  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after the field itself
    // has been nulled.
    OperationMonitoringFragment target = this.target;
    // Turns a repeated unbind into a clear IllegalStateException instead of a NullPointerException
    // partway through clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that later calls hit the check above.
    this.target = null;

    // Nulling every bound field lets the fragment live on without holding the old view hierarchy;
    // the order matches the binding order in the constructor.
    target.refresh = null;
    target.tvhint = null;
    target.tv_ogz = null;
    target.tv_title = null;
    target.tvOnlineProject = null;
    target.tvUserCount = null;
    target.tvAddressCount = null;
    target.tvOnlineUser = null;
    target.tvOfflineUser = null;
    target.tvAddressDevice = null;
    target.tvCollectDevice = null;
    target.tvGatewayDevice = null;
    target.tvOnlineDevice = null;
    target.tvOfflineDevice = null;
    target.tv_task_title = null;
    target.chartTask = null;
    target.tvTaskInsDutySize = null;
    target.tvTaskContinueInsDutySize = null;
    target.tvTaskNotContinueInsDutySize = null;
    target.tvTaskPercentageComplete = null;
    target.tv_quality_title = null;
    target.chartQuality = null;
    target.tvQualityAlreadyRecordUserSize = null;
    target.tvQualityNotRecordUserSize = null;
    target.tvQualityAlreadyInsPoSize = null;
    target.tvQualityNotInsPoSize = null;
    target.tvQualityRecordSize = null;
    target.tv_rollcoll_title = null;
    target.chartRollcoll = null;
    target.tvRollcallUserSize = null;
    target.tvRollcallSucessUserSize = null;
    target.tvRollcallFailedUserSize = null;
    target.tvRollcollUserRecordRate = null;
    target.tv_permanent_title = null;
    target.chartPermanent = null;
    target.tvPermanentMustPerRecordSize = null;
    target.tvPermanentSucessPerRecordSize = null;
    target.tvPermanentNotPerRecordSize = null;
    target.tvPermanentAbnormalPerRecordSize = null;
    // The five layout fields are nulled here, but their listeners are still attached until the
    // step below.
    target.layout_project = null;
    target.layout_task = null;
    target.layout_quality = null;
    target.layout_rollcoll = null;
    target.layout_permanent = null;

    // Removing each listener breaks the link from view to fragment that the captured target
    // creates; this relies on the six saved references being non-null, which the constructor
    // guarantees if it completed.
    tvOgzClickedView.setOnClickListener(null);
    tvOgzClickedView = null;
    layoutProjectClickedView.setOnClickListener(null);
    layoutProjectClickedView = null;
    layoutTaskClickedView.setOnClickListener(null);
    layoutTaskClickedView = null;
    layoutQualityClickedView.setOnClickListener(null);
    layoutQualityClickedView = null;
    layoutRollcollClickedView.setOnClickListener(null);
    layoutRollcollClickedView = null;
    layoutPermanentClickedView.setOnClickListener(null);
    // After this step the instance holds no views and no fragment, so it has nothing left to
    // release.
    layoutPermanentClickedView = null;
  }
}
