/*
 * Butter Knife binding for OperationInfoActivity. It assigns the scroll view, four loading
 * containers, the count and hint text views, two chart layouts with their line charts, the
 * department row and four date rows. It connects six of these views to onClick. Each clickable
 * view is found once as a View, cast into its field, saved in a private field, and given a
 * debouncing listener that passes the clicked view to target.onClick, so the activity tells them
 * apart by id. unbind nulls every target field and then detaches those six listeners. Its two
 * lists must be kept in step with the constructor whenever a binding is added or removed.
 */
package com.solvera.ui.home.operation.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class OperationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null here means the bindings are
   * already cleared.
   */
  private OperationInfoActivity target;

  /**
   * Each of these private fields exists only so unbind can remove that view's listener; views
   * without a click handler need none.
   */
  private View tvDepartmentView;

  private View tvGatewayOffCountView;

  private View tvOfflineUserView;

  private View tvCollectLowBatteryCountView;

  private View tvBaseStationLowBatteryCountView;

  private View tvOnlineUserView;

  @UiThread
  public OperationInfoActivity_ViewBinding(OperationInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationInfoActivity_ViewBinding(final OperationInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup below; it holds the view being wired at the moment.
    View view;
    // Every lookup throws if the id is absent or the view's class differs, and the quoted text
    // names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.loadingView1 = Utils.findRequiredViewAsType(source, R.id.loadingView1, "field 'loadingView1'", LinearLayout.class);
    target.loadingView2 = Utils.findRequiredViewAsType(source, R.id.loadingView2, "field 'loadingView2'", LinearLayout.class);
    target.loadingView3 = Utils.findRequiredViewAsType(source, R.id.loadingView3, "field 'loadingView3'", LinearLayout.class);
    target.loadingView4 = Utils.findRequiredViewAsType(source, R.id.loadingView4, "field 'loadingView4'", LinearLayout.class);
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    // Found as a plain View because the same instance is both the field and the click source; the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_online_user, "field 'tvOnlineUser' and method 'onClick'");
    // castView checks the class before assigning the field.
    target.tvOnlineUser = Utils.castView(view, R.id.tv_online_user, "field 'tvOnlineUser'", TextView.class);
    // Saved so unbind can clear this exact listener.
    tvOnlineUserView = view;
    // Passes the clicked view, so one onClick method serves all six views; a click that comes too
    // soon after the previous one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same steps as the online-user view: find, cast into the field, save, and attach a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_offline_user, "field 'tvOfflineUser' and method 'onClick'");
    target.tvOfflineUser = Utils.castView(view, R.id.tv_offline_user, "field 'tvOfflineUser'", TextView.class);
    tvOfflineUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressCount = Utils.findRequiredViewAsType(source, R.id.tv_address_count, "field 'tvAddressCount'", TextView.class);
    target.tv_hint_address = Utils.findRequiredViewAsType(source, R.id.tv_hint_address, "field 'tv_hint_address'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvGatewayCount = Utils.findRequiredViewAsType(source, R.id.tv_gateway_count, "field 'tvGatewayCount'", TextView.class);
    // Same steps for the offline-gateway count.
    view = Utils.findRequiredView(source, R.id.tv_gateway_off_count, "field 'tvGatewayOffCount' and method 'onClick'");
    target.tvGatewayOffCount = Utils.castView(view, R.id.tv_gateway_off_count, "field 'tvGatewayOffCount'", TextView.class);
    tvGatewayOffCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same steps for the collector low-battery count.
    view = Utils.findRequiredView(source, R.id.tv_collect_low_battery_count, "field 'tvCollectLowBatteryCount' and method 'onClick'");
    target.tvCollectLowBatteryCount = Utils.castView(view, R.id.tv_collect_low_battery_count, "field 'tvCollectLowBatteryCount'", TextView.class);
    tvCollectLowBatteryCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPodeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_po_device_count, "field 'tvPodeviceCount'", TextView.class);
    // Same steps for the base-station low-battery count.
    view = Utils.findRequiredView(source, R.id.tv_base_station_low_battery_count, "field 'tvBaseStationLowBatteryCount' and method 'onClick'");
    target.tvBaseStationLowBatteryCount = Utils.castView(view, R.id.tv_base_station_low_battery_count, "field 'tvBaseStationLowBatteryCount'", TextView.class);
    tvBaseStationLowBatteryCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGwCollectOnlineUser = Utils.findRequiredViewAsType(source, R.id.tv_gw_collect_online_user, "field 'tvGwCollectOnlineUser'", TextView.class);
    target.tv_hint_gateway_count = Utils.findRequiredViewAsType(source, R.id.tv_hint_gateway_count, "field 'tv_hint_gateway_count'", TextView.class);
    target.tv_hint_gateway_off_count = Utils.findRequiredViewAsType(source, R.id.tv_hint_gateway_off_count, "field 'tv_hint_gateway_off_count'", TextView.class);
    target.tv_hint_collect_low_battery_count = Utils.findRequiredViewAsType(source, R.id.tv_hint_collect_low_battery_count, "field 'tv_hint_collect_low_battery_count'", TextView.class);
    target.tv_hint_po_device_count = Utils.findRequiredViewAsType(source, R.id.tv_hint_po_device_count, "field 'tv_hint_po_device_count'", TextView.class);
    target.tv_hint_gw_collect_online_user = Utils.findRequiredViewAsType(source, R.id.tv_hint_gw_collect_online_user, "field 'tv_hint_gw_collect_online_user'", TextView.class);
    target.tv_hint_base_station_low_battery_count = Utils.findRequiredViewAsType(source, R.id.tv_hint_base_station_low_battery_count, "field 'tv_hint_base_station_low_battery_count'", TextView.class);
    // These two are bound as plain Views with no class check.
    target.layoutUserOnlineCount = Utils.findRequiredView(source, R.id.layout_user_online_count, "field 'layoutUserOnlineCount'");
    target.layoutCollectLowBatteryCount = Utils.findRequiredView(source, R.id.layout_collect_low_battery_count, "field 'layoutCollectLowBatteryCount'");
    // Line charts from the MPAndroidChart library, one for each of the two layouts above.
    target.chartUserOnlineCount = Utils.findRequiredViewAsType(source, R.id.chart_user_online_count, "field 'chartUserOnlineCount'", LineChart.class);
    target.chartCollectLowBatteryCount = Utils.findRequiredViewAsType(source, R.id.chart_collect_low_battery_count, "field 'chartCollectLowBatteryCount'", LineChart.class);
    // The department row is the sixth clickable view; unlike the others it is a SuperTextView
    // rather than a TextView.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tv_department' and method 'onClick'");
    target.tv_department = Utils.castView(view, R.id.tv_department, "field 'tv_department'", SuperTextView.class);
    tvDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four date rows are bound without listeners, so any click handling for them must be set
    // elsewhere.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", SuperTextView.class);
    target.tv_collect_date = Utils.findRequiredViewAsType(source, R.id.tv_collect_date, "field 'tv_collect_date'", SuperTextView.class);
    target.tv_chart_user_date = Utils.findRequiredViewAsType(source, R.id.tv_chart_user_date, "field 'tv_chart_user_date'", SuperTextView.class);
    target.tv_chart_collect_date = Utils.findRequiredViewAsType(source, R.id.tv_chart_collect_date, "field 'tv_chart_collect_date'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has been set to null.
    OperationInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; each field set in the
    // constructor must appear here.
    target.scrollView = null;
    target.loadingView1 = null;
    target.loadingView2 = null;
    target.loadingView3 = null;
    target.loadingView4 = null;
    target.tvUserCount = null;
    target.tvOnlineUser = null;
    target.tvOfflineUser = null;
    target.tvAddressCount = null;
    target.tv_hint_address = null;
    target.tvCollectCount = null;
    target.tvGatewayCount = null;
    target.tvGatewayOffCount = null;
    target.tvCollectLowBatteryCount = null;
    target.tvPodeviceCount = null;
    target.tvBaseStationLowBatteryCount = null;
    target.tvGwCollectOnlineUser = null;
    target.tv_hint_gateway_count = null;
    target.tv_hint_gateway_off_count = null;
    target.tv_hint_collect_low_battery_count = null;
    target.tv_hint_po_device_count = null;
    target.tv_hint_gw_collect_online_user = null;
    target.tv_hint_base_station_low_battery_count = null;
    target.layoutUserOnlineCount = null;
    target.layoutCollectLowBatteryCount = null;
    target.chartUserOnlineCount = null;
    target.chartCollectLowBatteryCount = null;
    target.tv_department = null;
    target.tv_date = null;
    target.tv_collect_date = null;
    target.tv_chart_user_date = null;
    target.tv_chart_collect_date = null;

    // Listeners are removed from the saved views, and each saved field is then nulled, so the
    // binding holds no views afterwards.
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvGatewayOffCountView.setOnClickListener(null);
    tvGatewayOffCountView = null;
    tvOfflineUserView.setOnClickListener(null);
    tvOfflineUserView = null;
    tvCollectLowBatteryCountView.setOnClickListener(null);
    tvCollectLowBatteryCountView = null;
    tvBaseStationLowBatteryCountView.setOnClickListener(null);
    tvBaseStationLowBatteryCountView = null;
    tvOnlineUserView.setOnClickListener(null);
    tvOnlineUserView = null;
  }
}
