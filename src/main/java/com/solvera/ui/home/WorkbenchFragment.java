/*
 * Builds a three-column grid of workbench shortcuts, filtered by permission flags, where each
 * shortcut opens another screen. When lazyLoad runs, getDatas joins one list per section. Each
 * section method adds a full-width header, then one entry per granted flag, and addPlaceholder
 * pads the section to a full row. The anonymous ExpandAdapter draws headers and entries by item
 * type, and an entry's click handler runs a fixed chain of checks before it starts the entry's
 * intent. lazyLoad uses recyclerview, which setContentView fills through ButterKnife.
 */
package com.solvera.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.App;
import com.solvera.R;
import com.solvera.adapter.ExpandAdapter;
import com.solvera.adapter.MyBaseViewHolder;
import com.solvera.base.MyRXFragment;
import com.solvera.bean.main.ApplyItem;
import com.solvera.model.PermissionModel;
import com.solvera.ui.home.monitor.abnormal.AbnormalDeviceMonitorActivity;
import com.solvera.ui.workbench.clean.monitoring.CleanMonitorActivity;
import com.solvera.ui.workbench.clean.task.CleanStandardTaskActivity;
import com.solvera.ui.workbench.clean.working.UserWorkingTimeActivity;
import com.solvera.ui.workbench.company.address.AddressMannagActivity;
import com.solvera.ui.workbench.company.approval.ApprovalCentreActivity;
import com.solvera.ui.workbench.company.scheduling.SchedulingCalenrderActivity;
import com.solvera.ui.workbench.company.user.UserManagActivity;
import com.solvera.ui.workbench.environment.alarm.AlarmLogActivity;
import com.solvera.ui.workbench.environment.monitor.SmartDeviceAlarmActivity;
import com.solvera.ui.workbench.gps.GPSAlarmListActivity;
import com.solvera.ui.workbench.gps.bracelet.BraceletManegerActivity;
import com.solvera.ui.workbench.gps.bracelet.BraceletMapActivity;
import com.solvera.ui.workbench.gps.car.CarMapActivity;
import com.solvera.ui.workbench.other.attendance.AttendanceActivity;
import com.solvera.ui.workbench.other.attendance.noninductive.NoninductiveAttendanceActivity;
import com.solvera.ui.workbench.other.card.SimCardMonitoringActivity;
import com.solvera.ui.workbench.other.event.NewEventManagerActivity;
import com.solvera.ui.workbench.other.maintain.MaintainManagerActivity;
import com.solvera.ui.workbench.other.monitoring.ChannelListActivity;
import com.solvera.ui.workbench.other.report.ReportCenterActivity;
import com.solvera.ui.workbench.polling.abnormal.Anomaly_InspectionActivity;
import com.solvera.ui.workbench.polling.everyday.EveryPatrolCalendarActivity;
import com.solvera.ui.workbench.polling.group.GroupManageActivity;
import com.solvera.ui.workbench.polling.local.MyCardInfoActivity;
import com.solvera.ui.workbench.polling.plan.PollingPlanMannagerActivity;
import com.solvera.ui.workbench.polling.task.PatrolTaskActivity;
import com.solvera.ui.workbench.processing.task.TaskActivity;
import com.solvera.ui.workbench.processing.workorder.WorkOrderActivity;
import com.solvera.ui.workbench.quality.manhour.ManHourCollectActivity;
import com.solvera.ui.workbench.quality.permanent.PermanentManagerActivity;
import com.solvera.ui.workbench.quality.query.RecordHistoryActivity;
import com.solvera.ui.workbench.quality.record.PunchingCardRecordActivity;
import com.solvera.ui.workbench.quality.rollcall.RollCallManagerActivity;
import com.solvera.ui.workbench.quality.summary.LocationManagementActivity;
import com.solvera.utils.resources.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchFragment extends MyRXFragment {

    /**
     * Item type values. The adapter's switch and addType both key on them, so each must match what
     * ApplyItem.getItemType() returns for headers and entries.
     */
    public final static int ITEM_TYPE_CONTENT = 0;
    public final static int ITEM_TYPE_GROUP_NAME = 1;
    /**
     * Set by WorkbenchFragment_ViewBinding from R.id.recyclerview and set back to null by its
     * unbind, so it is only usable between those two calls.
     */
    RecyclerView                    recyclerview;

    private ExpandAdapter<MultiItemEntity> adapter;

    @Override
    public View setContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workbench, null);
        // This binding fills recyclerview, and lazyLoad dereferences that field, so it has to
        // happen first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        showTitleBar();
        Updatetitle("工作台");
        hideReturnMenu();
        // The list is built from the permission flags as they stand at this call. The adapter
        // shows that snapshot.
        List<MultiItemEntity> datas = getDatas();
        // convertView runs for each bound item and branches on getItemType. An item of any other
        // type gets no view binding at all.
        adapter = new ExpandAdapter<MultiItemEntity>(datas) {
            @Override
            public void convertView(MyBaseViewHolder helper, MultiItemEntity multiItem) {
                // The cast holds because getDatas only adds lists of ApplyItem.
                ApplyItem item = (ApplyItem) multiItem;
                switch (item.getItemType()) {
                    case ITEM_TYPE_GROUP_NAME://组名称
                        // R.id.view is hidden for a header at adapter position 0 and shown for
                        // every later header.
                        helper.setViewVisible(R.id.view, helper.getAdapterPosition() > 0)
                                .setText(item.getTitle(), R.id.text);
                        break;
                    case ITEM_TYPE_CONTENT://内容
                        String name = item.getName();
                        // Cells named 敬请期待 (the name addPlaceholder uses) get black_shallow_color5
                        // and all others get black_shallow_color4, so padding looks different from
                        // real entries.
                        helper.setImageResouce(item.getImageresource(), R.id.iv_icon)
                                .setText(item.getName(), R.id.tv_title)
                                .settextColor(ResourceUtil.getColor(name.equals("敬请期待")?R.color.black_shallow_color5:R.color.black_shallow_color4), R.id.tv_title)
                                .setOnClickListener(R.id.linearlayout, view -> {
                                    // The checks run in this order, and each failing one ends the
                                    // click. They are: placeholder name, empty inspection group,
                                    // missing intent, type -100, then the video URL. Only an item
                                    // that passes all of them starts its activity.
                                    if (item.getName().equals("敬请期待"))
                                        return;
                                    // While App reports an empty inspection group, every entry
                                    // except 用户管理 ignores the click without showing any message.
                                    if (!item.getName().equals("用户管理") && App.getInstance().InspectionGroupisEmpty()) {
                                        return;
                                    }
                                    // An item with no intent shows its own message through
                                    // showMsg. Placeholders also have a null intent, but the name
                                    // check above has already stopped them.
                                    if (item.getIntent() == null) {
                                        item.showMsg();
                                        return;
                                    }
                                    // A type of -100 shows the shared PermissionModel message
                                    // instead of opening the screen.
                                    if (item.getType()==-100)
                                    {
                                        PermissionModel.getInstash().showMsg();
                                        return;
                                    }
                                    // The 视频监控 entry opens only when App holds a non-empty
                                    // monitoring URL. Otherwise showVedioMsg is shown.
                                    if (item.getName().equals("视频监控") && App.getInstance().getMontionUrl().isEmpty()) {
                                        item.showVedioMsg();
                                        return;
                                    }
                                    if (item.getIntent() != null) {
                                        startActivity(item.getIntent());
                                    }
                                });
                        LinearLayout linearLayout = helper.getView(R.id.linearlayout);
                        //宽度确定后设为正方形
                        linearLayout.getViewTreeObserver()
                                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // The listener removes itself on its first call, so the
                                        // resize runs once per bind instead of before every frame.
                                        // A recycled cell gets a fresh listener on its next bind.
                                        linearLayout.getViewTreeObserver()
                                                .removeOnPreDrawListener(this);
                                        ViewGroup.LayoutParams layoutParams =
                                                linearLayout.getLayoutParams();
                                        // Copying the measured width into the height makes the
                                        // cell square. Returning true lets the current draw pass
                                        // go ahead, and setLayoutParams requests a new layout with
                                        // the new height.
                                        layoutParams.height = linearLayout.getWidth();
                                        linearLayout.setLayoutParams(layoutParams);
                                        return true;
                                    }
                                });
                        break;
                }
            }
        };

        // Three columns. The lookup below gives all 3 spans to items whose getType() is 1 and 1
        // span to any other value, matching the row width of 3 that addPlaceholder pads to.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> ((ApplyItem) adapter.getData()
                .get(position))
                .getType() == 1?3:1);
        // Each item type maps to its own layout, and the ids used in convertView must exist in the
        // matching layout.
        adapter.addType(ITEM_TYPE_GROUP_NAME, R.layout.sample_textview);
        adapter.addType(ITEM_TYPE_CONTENT, R.layout.work_item_layout);
        recyclerview.setAdapter(adapter);
        setStatusOK();
    }

    @Override
    protected void findViewsbyID() {

    }

    @Override
    public void initData() {

    }

    private List<MultiItemEntity> getDatas() {
        // The order of these calls is the order of the sections on screen. A section whose
        // top-level flag is off returns an empty list, so it disappears together with its header.
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();
        multiItemEntities.addAll(getRealTime());
        multiItemEntities.addAll(getLocationManage());
        multiItemEntities.addAll(getInspectionManage());
        multiItemEntities.addAll(getCleanManage());
        multiItemEntities.addAll(getSmartDevices());
        multiItemEntities.addAll(getGPSMonitorings());
        multiItemEntities.addAll(getCompanyManage());
        multiItemEntities.addAll(getOther());
        // Copies into a fresh list typed as MultiItemEntity, the element type the adapter is
        // declared with.
        return new ArrayList<>(multiItemEntities);
    }

    //实时处理
    private List<ApplyItem> getRealTime() {
        List<ApplyItem> multiItemEntities = new ArrayList<>();
        // Without the section-level flag, the section is left out entirely, header included. Every
        // section method except getInspectionManage starts with the same kind of check.
        if (!getPmodel().PERMISSION_CONTAIN_REALTIME) {
            return multiItemEntities;
        }
        multiItemEntities.add(new ApplyItem("实时处理"));
        // Either the dispatch flag or the get flag is enough for this entry to show.
        if (getPmodel().REALTIME_TASK_DISPATCH || getPmodel().REALTIME_TASK_GET)
            multiItemEntities.add(new ApplyItem("任务处理",
                    R.mipmap.real_time_tasks, new Intent(getContext(), TaskActivity.class)));
        if (getPmodel().REALTIME_WO_DISPATCH || getPmodel().REALTIME_WO_GET)
            multiItemEntities.add(new ApplyItem("工单处理",
                    R.mipmap.real_time_orders,
                    new Intent(getContext(), WorkOrderActivity.class).putExtra("type", true)));
        // Pads the section after its last entry so the next header starts on a fresh row. For
        // example, a header plus 2 entries gets 1 placeholder.
        addPlaceholder(multiItemEntities);
        return multiItemEntities;
    }

    //品质过程管理
    private List<ApplyItem> getLocationManage() {
        List<ApplyItem> multiItemEntities = new ArrayList<>();
        if (!getPmodel().PERMISSION_CONTAIN_QUALITY) {
            return multiItemEntities;
        }
        // Created with the title-only constructor, the same form every section uses for its
        // header.
        multiItemEntities.add(new ApplyItem("品质过程管理"));
        if (getPmodel().QUALITY_USER_COLLECT_QUERY) {
            multiItemEntities.add(new ApplyItem("人员管理汇总",
                    R.mipmap.icon_user_summary,
                    new Intent(getContext(), LocationManagementActivity.class)));
        }
        if (getPmodel().QUALITY_LOCATION_COLLECT_QUERY) {
            multiItemEntities.add(new ApplyItem("位置打卡记录",
                    R.mipmap.icon_lc_records,
                    new Intent(getContext(), PunchingCardRecordActivity.class)));
        }
        if (getPmodel().isQUALITY_TRACK_DETAILS_QUERY) {
            multiItemEntities.add(new ApplyItem("读卡查询",
                    R.mipmap.icon_read_card_query,
                    new Intent(getContext(), RecordHistoryActivity.class)));
        }
        if (getPmodel().PERMANENT_REPORT_QUERY) {
            multiItemEntities.add(new ApplyItem("固定岗查询",
                    R.mipmap.icon_permanent,
                    new Intent(getContext(), PermanentManagerActivity.class)));
        }
        if (getPmodel().ROLLCALL_REPORT_QUERY) {
            multiItemEntities.add(new ApplyItem("点名查询",
                    R.mipmap.icon_rollcall,
                    new Intent(getContext(), RollCallManagerActivity.class)));
        }
        if (getPmodel().ROLLCALL_MANHOUR_QUERY) {
            multiItemEntities.add(new ApplyItem("人员工时汇总",
                    R.mipmap.icon_manhour,
                    new Intent(getContext(), ManHourCollectActivity.class)));
        }
        addPlaceholder(multiItemEntities);
        return multiItemEntities;
    }

    //巡检查验
    private List<ApplyItem> getInspectionManage() {
        // This section has no top-level permission check, so its header always appears.
        List<ApplyItem> multiItemEntities = new ArrayList<>();
        multiItemEntities.add(new ApplyItem("巡检巡查"));
        // The daily patrol entry shows when either calendar query flag is set.
        if (getPmodel().PATROL_CALENDAR_QUERY  || getPmodel().PATROL_CALENDAR_QUERY_ALL) {
            multiItemEntities.add(new ApplyItem(getString(R.string.daily_patrol),
                    R.mipmap.icon_daily_inspection,
                    new Intent(getContext(), EveryPatrolCalendarActivity.class)));
        }
        if (getPmodel().PATROL_GROUP_QUERY) {
            multiItemEntities.add(new ApplyItem("组管理",
                    R.mipmap.icon_group, new Intent(getContext(), GroupManageActivity.class)));
        }
        if (getPmodel().PATROL_PLAN_QUERY) {
            multiItemEntities.add(new ApplyItem("巡检计划管理",
                    R.mipmap.icon_planning_manag,
                    new Intent(getContext(), PollingPlanMannagerActivity.class)));
        }
        if (getPmodel().PATROL_TASK_QUERY) {
            multiItemEntities.add(new ApplyItem("巡检任务",
                    R.mipmap.icon_inspection_mission,
                    new Intent(getContext(), PatrolTaskActivity.class)));
        }
        if (getPmodel().PATROL_ABNORMAL_QUERY) {
            multiItemEntities.add(new ApplyItem("异常检查项",
                    R.mipmap.icon_anomaly_inspection,
                    new Intent(getContext(), Anomaly_InspectionActivity.class)));
        }
        // Added with no permission flag, so this section always has at least one real entry.
        multiItemEntities.add(new ApplyItem("手机上传记录",
                R.mipmap.icon_record, new Intent(getContext(), MyCardInfoActivity.class)));
        addPlaceholder(multiItemEntities);
        return multiItemEntities;
    }

    //清洁管理
    private List<ApplyItem> getCleanManage() {
        List<ApplyItem> multiItemEntities = new ArrayList<>();
        if (!getPmodel().PERMISSION_CONTAIN_CLEAN) {
            return multiItemEntities;
        }
        multiItemEntities.add(new ApplyItem("清洁管理"));
        // The task entry needs its own flag in addition to the section flag checked above.
        if (getPmodel().PERMISSION_CONTAIN_CLEAN_TASK) {
            multiItemEntities.add(new ApplyItem("清洁标准任务",
                    R.mipmap.cleaning_management,
                    new Intent(getContext(), CleanStandardTaskActivity.class)));
        }
        if (getPmodel().CLEANING_TASK_MONITOR_EXAMINE) {
            multiItemEntities.add(new ApplyItem("清洁执行监控",
                    R.mipmap.cleaning_monitor,
                    new Intent(getContext(), CleanMonitorActivity.class)));
        }
        if (getPmodel().CLEANING_HOURS_TOTAL_EXAMINE) {
            multiItemEntities.add(new ApplyItem("清洁工时汇总",
                    R.mipmap.cleaning_hour,
                    new Intent(getContext(), UserWorkingTimeActivity.class)));
        }
        addPlaceholder(multiItemEntities);
        return multiItemEntities;
    }

    //智能设备
    private List<ApplyItem> getSmartDevices() {
        List<ApplyItem> multiItemEntities = new ArrayList<>();
        if (!getPmodel().PERMISSION_CONTAIN_MONITOR) {
            return multiItemEntities;
        }
        multiItemEntities.add(new ApplyItem("环境监控管理"));
        if (getPmodel().MONITOR_MONITOR_QUERY) {
            multiItemEntities.add(new ApplyItem("环境监控", R.mipmap.icon_monitor,
                    new Intent(getContext(), SmartDeviceAlarmActivity.class)));
        }
        if (getPmodel().MONITOR_ALARM_QUERY) {
            multiItemEntities.add(new ApplyItem("告警记录", R.mipmap.icon_alarm_log,
                    new Intent(getContext(), AlarmLogActivity.class)));
        }
        addPlaceholder(multiItemEntities);
        return multiItemEntities;
    }

    //定位监控管理
    private List<ApplyItem> getGPSMonitorings() {
        List<ApplyItem> multiItemEntities = new ArrayList<>();
        if (!getPmodel().PERMISSION_CONTAIN_LOCATION) {
            return multiItemEntities;
        }
        multiItemEntities.add(new ApplyItem("定位监控"));
        if (getPmodel().GPS_BRACELET_QUERY) {
            multiItemEntities.add(new ApplyItem("手环管理", R.mipmap.icon_gps_manag,
                    new Intent(getContext(), BraceletManegerActivity.class)));
        }
        if (getPmodel().GPS_BRACELET_MONITOR_QUERY) {
            multiItemEntities.add(new ApplyItem("手环监控", R.mipmap.icon_gps_monitoring,
                    new Intent(getContext(), BraceletMapActivity.class)));
        }
        if (getPmodel().GPS_CAR_MONITOR_QUERY) {
            multiItemEntities.add(new ApplyItem("车辆监控", R.mipmap.icon_car_monitoring,
                    new Intent(getContext(), CarMapActivity.class)));
        }
        if (getPmodel().GPS_ALARM_QUERY) {
            multiItemEntities.add(new ApplyItem("定位告警记录", R.mipmap.icon_alarm_log,
                    new Intent(getContext(), GPSAlarmListActivity.class)));
        }
        addPlaceholder(multiItemEntities);
        return multiItemEntities;
    }

    //公司管理
    private List<ApplyItem> getCompanyManage() {
        List<ApplyItem> multiItemEntities = new ArrayList<>();
        if (!getPmodel().PERMISSION_CONTAIN_COMPANY) {
            return multiItemEntities;
        }
        multiItemEntities.add(new ApplyItem("企业管理"));
        if (getPmodel().COMPANY_USER_QUERY) {
            multiItemEntities.add(new ApplyItem("用户管理",
                    R.mipmap.icon_user_manager,
                    new Intent(getContext(), UserManagActivity.class)));
        }
        if (getPmodel().BASICS_ADDRESS_QUERY) {
            multiItemEntities.add(new ApplyItem("地址管理",
                    R.mipmap.icon_address_manag,
                    new Intent(getContext(), AddressMannagActivity.class)));
        }
        if (getPmodel().COMPANY_APPROVE_QUERY) {
            multiItemEntities.add(new ApplyItem("审批管理",
                    R.mipmap.icon_approval_manag,
                    new Intent(getContext(), ApprovalCentreActivity.class)));
        }
        if (getPmodel().ATTENDANCE_WORKFORCE_QUERY) {
            multiItemEntities.add(new ApplyItem("排班管理",
                    R.mipmap.icon_calendar_manag,
                    new Intent(getContext(), SchedulingCalenrderActivity.class)));
        }
        addPlaceholder(multiItemEntities);
        return multiItemEntities;
    }


    //其他
    private List<ApplyItem> getOther() {
        List<ApplyItem> multiItemEntities = new ArrayList<>();
        if (!getPmodel().PERMISSION_CONTAIN_OTHER) {
            return multiItemEntities;
        }
        multiItemEntities.add(new ApplyItem("其他"));
        if (getPmodel().EVENT_QUERY)
            multiItemEntities.add(new ApplyItem(getString(R.string.Event_Management),
                    R.mipmap.icon_event,
                    new Intent(getContext(), NewEventManagerActivity.class)));
        // Gated here only by VIDEO_SQUARE. The monitoring URL is checked later, when the entry is
        // clicked.
        if (getPmodel().VIDEO_SQUARE) {
            multiItemEntities.add(new ApplyItem("视频监控",
                    R.mipmap.icon_video,
                    new Intent(getContext(), ChannelListActivity.class)));
        }
        if (getPmodel().REPORT_APP_QUERY) {
            multiItemEntities.add(new ApplyItem("报表查询",
                    R.mipmap.icon_report_management,
                    new Intent(getContext(), ReportCenterActivity.class)));
        }
        if (getPmodel().WO_LIST_QUERY)
            multiItemEntities.add(new ApplyItem(getString(R.string.Work_Order_Management),
                    R.mipmap.icon_repair,
                    new Intent(getContext(), MaintainManagerActivity.class)));
        if (getPmodel().ATTENDANCE_REPORT_QUERY) {
            multiItemEntities.add(new ApplyItem("设备考勤记录",
                    R.mipmap.icon_attendance,
                    new Intent(getContext(), AttendanceActivity.class)));
        }
        if (getPmodel().ATTENDANCE_NON_REPORT_QUERY) {
            multiItemEntities.add(new ApplyItem("无感考勤记录",
                    R.mipmap.icon_attendance_noninductive,
                    new Intent(getContext(), NoninductiveAttendanceActivity.class)));
        }
        // Listed under this section but gated by PERMISSION_CONTAIN_FLOW, a section-level style
        // flag, rather than an entry flag.
        if (getPmodel().PERMISSION_CONTAIN_FLOW) {
            multiItemEntities.add(new ApplyItem("流量监控",
                    R.mipmap.flow_monitor,
                    new Intent(getContext(), SimCardMonitoringActivity.class)));
        }
        if (getPmodel().DEVICE_ABNORMAL_MONITOR_EXAMINE) {
            multiItemEntities.add(new ApplyItem(getString(R.string.abnormalDeviceMonitor),
                    R.mipmap.icon_abnormal_monitor,
                    new Intent(getContext(), AbnormalDeviceMonitorActivity.class)));
        }
        addPlaceholder(multiItemEntities);
        return multiItemEntities;
    }

    //补满占位
    private void addPlaceholder(List<ApplyItem> multiItemEntities) {
        // The list size counts the header, so size - 1 is the number of entries, and size here is
        // how many cells the last row already holds. 0 means a full row and is mapped to 3.
        // Example: a header plus 4 entries gives (5 - 1) % 3 = 1, so 2 placeholders are added for
        // 6 cells. A header plus 3 entries gives 0, mapped to 3, so none are added. A header alone
        // also gives 0 and gets none.
        int size = (multiItemEntities.size() - 1) % 3;
        size = size == 0?3:size;
        for (int i = 0; i < 3 - size; i++) {
            // Placeholders carry a null intent and the name the click handler checks first, so
            // tapping one does nothing.
            multiItemEntities.add(new ApplyItem("敬请期待", R.mipmap.icon_expect,
                    null));
        }
    }

}
