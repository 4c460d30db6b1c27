/*
 * Holds the signed-in user's function permissions in one shared instance, keyed by the numeric
 * function id of each PermissionBean. list2Map takes the server's list, writes it as JSON to the
 * user preferences, fills a SparseArray from it, and then builds a Permission snapshot whose
 * boolean fields are each one key lookup in that array. check() returns the cached snapshot, or
 * rebuilds it from the stored JSON when none is cached. The order inside list2Map matters: the map
 * must be filled before the Permission constructor runs, because that constructor reads the map
 * through the outer hasPermission.
 */
package com.solvera.model;

import android.util.SparseArray;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvera.App;
import com.solvera.bean.permission.PermissionBean;
import com.solvera.model.user.UserSharePrefences;

import java.util.List;

/**
 * 功能权限
 */
public class PermissionModel {

    /**
     * Inner (non-static) class, so its constructor calls the enclosing PermissionModel's
     * hasPermission and sees whatever map holds at that moment. Every field is final, so a
     * Permission is a fixed snapshot; a later list2Map call builds a new snapshot instead of
     * changing this one.
     */
    public class Permission {
        /**
         * Each plain field below is true only when the map held a bean with the function id given
         * to it in the constructor; the id, not the field order, decides the result.
         */
        public final boolean HOME ;
        public final boolean HOME_BASICS ;
        public final boolean HOME_TASK ;
        public final boolean HOME_QUALITY ;
        public final boolean HOME_ROLLCALL ;
        public final boolean HOME_PERMANENT ;
        public final boolean HOME_TRACK ;
        public final boolean COMPANY ;
        public final boolean COMPANY_GROUP ;
        public final boolean COMPANY_GROUP_ADD ;
        public final boolean COMPANY_GROUP_UPDATA ;
        public final boolean COMPANY_GROUP_CONFIG;
        public final boolean COMPANY_GROUP_QUERY ;
        public final boolean COMPANY_USER ;
        public final boolean COMPANY_USER_ADD ;
        public final boolean COMPANY_USER_UPDATE ;
        public final boolean COMPANY_USER_DEL ;
        public final boolean COMPANY_USER_BIND ;
        public final boolean COMPANY_USER_EXPORT ;
        public final boolean COMPANY_USER_QUERY ;
        public final boolean COMPANY_APPROVE ;
        public final boolean COMPANY_APPROVE_APPLY ;
        public final boolean COMPANY_APPROVE_APPROVE ;
        public final boolean COMPANY_APPROVE_QUERY ;
        public final boolean COMPANY_APPROVE_QUERY_ALL ;
        /**
         * The BASICS group reads ids 26 to 37 in field order, with the parent id first and its
         * actions after it.
         */
        public final boolean BASICS ;
        public final boolean BASICS_LOCATION ;
        public final boolean BASICS_LOCATION_ADD ;
        public final boolean BASICS_LOCATION_UPDATA ;
        public final boolean BASICS_LOCATION_QUERY ;
        public final boolean BASICS_ADDRESS ;
        public final boolean BASICS_ADDRESS_ADD ;
        public final boolean BASICS_ADDRESS_UPDATA ;
        public final boolean BASICS_ADDRESS_DEL ;
        public final boolean BASICS_ADDRESS_QRCODE ;
        public final boolean BASICS_ADDRESS_EXPORT ;
        public final boolean BASICS_ADDRESS_QUERY ;
        public final boolean QUALITY ;
        public final boolean QUALITY_USER_COLLECT ;
        public final boolean QUALITY_USER_COLLECT_QUERY ;
        public final boolean QUALITY_LOCATION ;
        public final boolean QUALITY_LOCATION_QUERY ;
        public final boolean QUALITY_LOCATION_COLLECT ;
        public final boolean QUALITY_LOCATION_COLLECT_QUERY ;
        public final boolean QUALITY_TRACK_OVERVIEW ;
        public final boolean QUALITY_TRACK_OVERVIEW_QUERY ;
        public final boolean QUALITY_TRACK_DETAILS ;
        public final boolean QUALITY_TRACK_DETAILS_QUERY ;
        public final boolean QUALITY_TRACK_DETAILS_QUERY_ALL ;
        public final boolean QUALITY_TRACK_DETAILS_TRACK ;
        /**
         * The PATROL group does not follow field order: PATROL_GROUP reads 51 and PATROL_PLAN
         * reads 53, while their actions start at 54 and 58.
         */
        public final boolean PATROL ;
        public final boolean PATROL_GROUP ;
        public final boolean PATROL_GROUP_ADD ;
        public final boolean PATROL_GROUP_UPDATA ;
        public final boolean PATROL_GROUP_DEL ;
        public final boolean PATROL_GROUP_QUERY ;
        public final boolean PATROL_PLAN ;
        public final boolean PATROL_PLAN_ADD ;
        public final boolean PATROL_PLAN_UPDATA ;
        public final boolean PATROL_PLAN_DEL ;
        public final boolean PATROL_PLAN_QUERY ;
        public final boolean PATROL_TASK ;
        public final boolean PATROL_TASK_DISPATCH ;
        public final boolean PATROL_TASK_GET ;
        public final boolean PATROL_TASK_CHANGE ;
        public final boolean PATROL_TASK_MAINTAIN ;
        public final boolean PATROL_TASK_EXPORT ;
        public final boolean PATROL_TASK_QUERY ;
        public final boolean PATROL_TASK_PUSH ;
        public final boolean PATROL_CALENDAR ;
        public final boolean PATROL_CALENDAR_QUERY ;
        public final boolean PATROL_CALENDAR_QUERY_ALL ;
        public final boolean PATROL_MAINTAIN ;
        public final boolean PATROL_MAINTAIN_ADD ;
        public final boolean PATROL_MAINTAIN_UPDATA ;
        public final boolean PATROL_MAINTAIN_DEL ;
        public final boolean PATROL_MAINTAIN_QUERY ;
        public final boolean PATROL_ABNORMAL ;
        public final boolean PATROL_ABNORMAL_QUERY ;
        public final boolean PATROL_COLLECT ;
        public final boolean PATROL_COLLECT_QUERY ;
        public final boolean PERMANENT ;
        public final boolean PERMANENT_REPORT ;
        public final boolean PERMANENT_REPORT_SETUP ;
        public final boolean PERMANENT_REPORT_PUSH ;
        public final boolean PERMANENT_REPORT_EXPORT ;
        public final boolean PERMANENT_REPORT_QUERY ;
        public final boolean PERMANENT_RECORD ;
        public final boolean PERMANENT_RECORD_QUERY ;
        public final boolean ROLLCALL ;
        public final boolean ROLLCALL_SETUP ;
        public final boolean ROLLCALL_SETUP_ADD ;
        public final boolean ROLLCALL_SETUP_UPDATA ;
        public final boolean ROLLCALL_SETUP_DEL ;
        public final boolean ROLLCALL_SETUP_QUERY ;
        public final boolean ROLLCALL_REPORT ;
        public final boolean ROLLCALL_REPORT_QUERY ;
        public final boolean ROLLCALL_REPORT_EXPORT ;
        public final boolean RECORD_REPORT ;
        public final boolean RECORD_REPORT_QUERY ;
        public final boolean ROLLCALL_RECORD_DETAILS ;
        public final boolean ROLLCALL_RECORD_SETUP ;
        public final boolean ROLLCALL_RECORD_QUERY ;
        public final boolean ROLLCALL_MANHOUR;
        public final boolean ROLLCALL_MANHOUR_QUERY;
        public final boolean ROLLCALL_MANHOUR_CHART;
        public final boolean ATTENDANCE ;
        public final boolean ATTENDANCE_SCHEDULE ;
        public final boolean ATTENDANCE_SCHEDULE_ADD ;
        public final boolean ATTENDANCE_SCHEDULE_UPDATA ;
        public final boolean ATTENDANCE_SCHEDULE_DEL ;
        public final boolean ATTENDANCE_SCHEDULE_QUERY ;
        public final boolean ATTENDANCE_WORKFORCE ;
        public final boolean ATTENDANCE_WORKFORCE_ADD ;
        public final boolean ATTENDANCE_WORKFORCE_UPDATA ;
        public final boolean ATTENDANCE_WORKFORCE_DEL ;
        public final boolean ATTENDANCE_WORKFORCE_QUERY ;
        public final boolean ATTENDANCE_NON_REPORT ;
        public final boolean ATTENDANCE_NON_REPORT_SETUP ;
        public final boolean ATTENDANCE_NON_REPORT_QUERY ;
        public final boolean ATTENDANCE_REPORT ;
        public final boolean ATTENDANCE_REPORT_QUERY ;
        /**
         * Work-order fields read ids 119 to 131 in field order, with WORK_ORDER as the parent id.
         */
        public final boolean WORK_ORDER ;
        public final boolean WO_LIST ;
        public final boolean WO_LIST_ADD ;
        public final boolean WO_LIST_DISPATCH ;
        public final boolean WO_LIST_GET ;
        public final boolean WO_LIST_FINISH ;
        public final boolean WO_LIST_RETURN ;
        public final boolean WO_LIST_URGE ;
        public final boolean WO_LIST_QUERY ;
        public final boolean WO_LIST_EXPORT ;
        public final boolean WO_ABNORMAL ;
        public final boolean WO_ABNORMAL_ADD ;
        public final boolean WO_ABNORMAL_QUERY ;
        public final boolean MONITOR ;
        public final boolean MONITOR_SETUP ;
        public final boolean MONITOR_SETUP_SENSOR ;
        public final boolean MONITOR_SETUP_SENSOR_ADD ;
        public final boolean MONITOR_SETUP_SENSOR_UPDATA ;
        public final boolean MONITOR_SETUP_SENSOR_DEL ;
        public final boolean MONITOR_SETUP_SENSOR_RECORD ;
        public final boolean MONITOR_SETUP_SENSOR_QUERY ;
        public final boolean MONITOR_SETUP_GAGEWAY ;
        public final boolean MONITOR_SETUP_GAGEWAY_ADD ;
        public final boolean MONITOR_SETUP_GAGEWAY_UPDATA ;
        public final boolean MONITOR_SETUP_GAGEWAY_DEL ;
        public final boolean MONITOR_SETUP_GAGEWAY_QUERY ;
        public final boolean MONITOR_MONITOR ;
        public final boolean MONITOR_MONITOR_QUERY ;
        public final boolean MONITOR_ALARM ;
        public final boolean MONITOR_ALARM_SETUP ;
        public final boolean MONITOR_ALARM_QUERY ;
        public final boolean DEVICE ;
        public final boolean DEVICE_MANAGE ;
        public final boolean DEVICE_MANAGE_ADD ;
        public final boolean DEVICE_MANAGE_PUSH ;
        public final boolean DEVICE_MANAGE_QUERY ;
        public final boolean REPORT ;
        public final boolean REPORT_PATROL ;
        public final boolean REPORT_PATROL_QUERY ;
        public final boolean REPORT_ADDRESS ;
        public final boolean REPORT_ADDRESS_QUERY ;
        public final boolean REPORT_PATROL_USER ;
        public final boolean REPORT_USER_QUERY ;
        public final boolean REPORT_WO_PROJECT ;
        public final boolean REPORT_WO_PROJECT_QUERY ;
        public final boolean REPORT_WO_USER ;
        public final boolean REPORT_WO_USER_QUERY ;
        public final boolean REPORT_APP_QUERY ;
        public final boolean STANDARD ;
        public final boolean STANDARD_COMPANY ;
        public final boolean STANDARD_COMPANY_MANAGE ;
        public final boolean STANDARD_COMPANY_QUERY ;
        public final boolean STANDARD_PROJECT ;
        public final boolean STANDARD_PROJECT_MANAGE ;
        public final boolean STANDARD_PROJECT_QUERY ;
        /**
         * GPS fields read ids 173 to 195, with the car group before the bracelet group and alarms
         * last.
         */
        public final boolean GPS;
        public final boolean GPS_CAR;
        public final boolean GPS_CAR_ADD ;
        public final boolean GPS_CAR_UPDATA ;
        public final boolean GPS_CAR_DEL ;
        public final boolean GPS_CAR_PUSH ;
        public final boolean GPS_CAR_TRACK ;
        public final boolean GPS_CAR_QUERY ;
        public final boolean GPS_CAR_MONITOR ;
        public final boolean GPS_CAR_MONITOR_RAIL ;
        public final boolean GPS_CAR_MONITOR_QUERY ;
        public final boolean GPS_BRACELET ;
        public final boolean GPS_BRACELET_ADD ;
        public final boolean GPS_BRACELET_UPDATA ;
        public final boolean GPS_BRACELET_DEL ;
        public final boolean GPS_BRACELET_PUSH ;
        public final boolean GPS_BRACELET_TRACK ;
        public final boolean GPS_BRACELET_QUERY ;
        public final boolean GPS_BRACELET_MONITOR ;
        public final boolean GPS_BRACELET_MONITOR_RAIL ;
        public final boolean GPS_BRACELET_MONITOR_QUERY ;
        public final boolean GPS_ALARM ;
        public final boolean GPS_ALARM_QUERY ;
        public final boolean WATER ;
        public final boolean WATER_MANAGE ;
        public final boolean WATER_MANAGE_GET ;
        public final boolean WATER_MANAGE_SETUP ;
        public final boolean WATER_MANAGE_HISTORY ;
        public final boolean WATER_MANAGE_DEL ;
        public final boolean WATER_MANAGE_QUERY ;
        public final boolean WATER_MONITOR ;
        public final boolean WATER_MONITOR_QUERY ;
        public final boolean VIDEO ;
        public final boolean VIDEO_MONITOR ;
        public final boolean VIDEO_MONITOR_SETUP ;
        public final boolean VIDEO_MONITOR_EXPORT ;
        public final boolean VIDEO_MONITOR_QUERY ;
        public final boolean VIDEO_SQUARE ;
        public final boolean VIDEO_SQUARE_LIVE ;
        public final boolean VIDEO_SQUARE_VIDEO ;
        public final boolean EVENT ;
        public final boolean EVENT_ADD ;
        public final boolean EVENT_QUERY ;
        /**
         * Real-time fields read ids 217 to 223; their four action flags also feed
         * PERMISSION_CONTAIN_REALTIME.
         */
        public final boolean REALTIME ;
        public final boolean REALTIME_TASK ;
        public final boolean REALTIME_TASK_DISPATCH ;
        public final boolean REALTIME_TASK_GET ;
        public final boolean REALTIME_WO ;
        public final boolean REALTIME_WO_DISPATCH ;
        public final boolean REALTIME_WO_GET ;
        public final boolean LOG_MANAGE ;

        /**
         * These three read ids 228, 229 and 230, the same ids as ROLLCALL_MANHOUR,
         * ROLLCALL_MANHOUR_QUERY and ROLLCALL_MANHOUR_CHART, so each pair always holds the same
         * value.
         */
        public final boolean WORKING_HOURS;
        public final boolean WORKING_HOURS_EXAMINE;
        public final boolean WORKING_HOURS_CHART;

        /**
         * Cleaning fields read ids 231 to 247 in field order; the *_EXAMINE flags among them feed
         * the two cleaning summary flags.
         */
        public final boolean CLEANING_MANAGER;
        public final boolean CLEANING_ADDRESS_MANAGEMENT;
        public final boolean CLEANING_ADDRESS_ADD;
        public final boolean CLEANING_ADDRESS_REMOVE;
        public final boolean CLEANING_ADDRESS_EXAMINE;
        public final boolean CLEANING_TASK_MANAGEMENT;
        public final boolean CLEANING_TASK_SETTING;
        public final boolean CLEANING_TASK_ADD;
        public final boolean CLEANING_TASK_EDIT;
        public final boolean CLEANING_TASK_DELETE;
        public final boolean CLEANING_TASK;
        public final boolean CLEANING_TASK_EXAMINE;
        public final boolean CLEANING_TASK_MONITOR;
        public final boolean CLEANING_TASK_MONITOR_EXAMINE;
        public final boolean CLEANING_TASK_SETTING_EXAMINE;
        public final boolean CLEANING_USER_STATISTICS;
        public final boolean CLEANING_USER_STATISTICS_EXAMINE;

        /**
         * Cleaning-hours fields read ids 248 to 257 in field order.
         */
        public final boolean CLEANING_HOURS;
        public final boolean CLEANING_HOURS_AREA;
        public final boolean CLEANING_HOURS_AREA_ADD;
        public final boolean CLEANING_HOURS_AREA_EDIT;
        public final boolean CLEANING_HOURS_AREA_DELETE;
        public final boolean CLEANING_HOURS_AREA_EXAMINE;
        public final boolean CLEANING_HOURS_TOTAL;
        public final boolean CLEANING_HOURS_TOTAL_EXAMINE;
        public final boolean CLEANING_HOURS_TOTAL_SETTING;
        public final boolean CLEANING_HOURS_TOTAL_CHART;

        /**
         * Flow and abnormal device fields read ids 258 to 264; the two flow *_EXAMINE flags feed
         * PERMISSION_CONTAIN_FLOW.
         */
        public final boolean DEVICE_FLOW_MONITOR;
        public final boolean DEVICE_FLOW_MONITOR_CARD;
        public final boolean DEVICE_FLOW_MONITOR_NB;
        public final boolean DEVICE_FLOW_MONITOR_CARD_EXAMINE;
        public final boolean DEVICE_FLOW_MONITOR_NB_EXAMINE;
        public final boolean DEVICE_ABNORMAL_MONITOR;
        public final boolean DEVICE_ABNORMAL_MONITOR_EXAMINE;

        /**
         * Summary flags come from no map lookup of their own; each is an OR of fields set earlier
         * in the constructor, so it is true when at least one listed permission is held.
         */
        public final boolean PERMISSION_CONTAIN_REALTIME ; // 实时工单中包含的权限
        public final boolean PERMISSION_CONTAIN_QUALITY ; // 巡检质量中包含的权限
        public final boolean PERMISSION_CONTAIN_MONITOR ; // 设备监控中包含的权限
        public final boolean PERMISSION_CONTAIN_LOCATION ; // GPS监控中包含的权限
        public final boolean PERMISSION_CONTAIN_COMPANY ; // 组织管理中包含的权限
        public final boolean PERMISSION_CONTAIN_OTHER ; // 统计分析中包含的权限
        /**
         * True if the user may view track details either at the plain level (48) or at the all
         * level (49).
         */
        public final boolean isQUALITY_TRACK_DETAILS_QUERY ; // 是否含查看巡检轨迹详情权限
        /**
         * True if either cleaning task viewing (242) or cleaning user statistics viewing (247) is
         * held.
         */
        public final boolean PERMISSION_CONTAIN_CLEAN_TASK;
        /**
         * Covers the two ids in PERMISSION_CONTAIN_CLEAN_TASK plus task monitoring (244) and total
         * hours viewing (255), so it is true whenever PERMISSION_CONTAIN_CLEAN_TASK is true.
         */
        public final boolean PERMISSION_CONTAIN_CLEAN;
        /**
         * True if either card flow viewing (261) or NB flow viewing (262) is held.
         */
        public final boolean PERMISSION_CONTAIN_FLOW;
        /**
         * Marks a snapshot as usable; getPermionMap rebuilds when the cached snapshot is null or
         * this is false, and list2Map passes true.
         */
        boolean flag;

        /**
         * The plain fields must all be assigned before the summary flags, because Java will not
         * compile a read of a blank final field by its simple name before it is assigned.
         */
        Permission(boolean flag){
            this.HOME = hasPermission(1);
            this.HOME_BASICS = hasPermission(2);
            this.HOME_TASK = hasPermission(3);
            this.HOME_QUALITY = hasPermission(4);
            this.HOME_ROLLCALL = hasPermission(5);
            this.HOME_PERMANENT = hasPermission(6);
            this.HOME_TRACK = hasPermission(7);
            this.COMPANY = hasPermission(8);
            this.COMPANY_GROUP = hasPermission(9);
            this.COMPANY_GROUP_ADD = hasPermission(10);
            this.COMPANY_GROUP_UPDATA = hasPermission(11);
            this.COMPANY_GROUP_CONFIG = hasPermission(12);
            // COMPANY_GROUP_QUERY reads id 16 even though the user ids around it skip 16, so keep
            // the id pairing exactly as written when adding fields.
            this.COMPANY_GROUP_QUERY = hasPermission(16);
            this.COMPANY_USER = hasPermission(13);
            this.COMPANY_USER_ADD = hasPermission(14);
            this.COMPANY_USER_UPDATE = hasPermission(15);
            this.COMPANY_USER_DEL = hasPermission(17);
            this.COMPANY_USER_BIND = hasPermission(18);
            this.COMPANY_USER_EXPORT = hasPermission(19);
            this.COMPANY_USER_QUERY = hasPermission(20);
            this.COMPANY_APPROVE = hasPermission(21);
            this.COMPANY_APPROVE_APPLY = hasPermission(22);
            this.COMPANY_APPROVE_APPROVE = hasPermission(23);
            this.COMPANY_APPROVE_QUERY = hasPermission(24);
            this.COMPANY_APPROVE_QUERY_ALL = hasPermission(25);
            this.BASICS = hasPermission(26);
            this.BASICS_LOCATION = hasPermission(27);
            this.BASICS_LOCATION_ADD = hasPermission(28);
            this.BASICS_LOCATION_UPDATA = hasPermission(29);
            this.BASICS_LOCATION_QUERY = hasPermission(30);
            this.BASICS_ADDRESS = hasPermission(31);
            this.BASICS_ADDRESS_ADD = hasPermission(32);
            this.BASICS_ADDRESS_UPDATA = hasPermission(33);
            this.BASICS_ADDRESS_DEL = hasPermission(34);
            this.BASICS_ADDRESS_QRCODE = hasPermission(35);
            this.BASICS_ADDRESS_EXPORT = hasPermission(36);
            this.BASICS_ADDRESS_QUERY = hasPermission(37);
            this.QUALITY = hasPermission(38);
            this.QUALITY_USER_COLLECT = hasPermission(39);
            this.QUALITY_USER_COLLECT_QUERY = hasPermission(40);
            this.QUALITY_LOCATION = hasPermission(41);
            this.QUALITY_LOCATION_QUERY = hasPermission(42);
            this.QUALITY_LOCATION_COLLECT = hasPermission(43);
            this.QUALITY_LOCATION_COLLECT_QUERY = hasPermission(44);
            this.QUALITY_TRACK_OVERVIEW = hasPermission(45);
            this.QUALITY_TRACK_OVERVIEW_QUERY = hasPermission(46);
            this.QUALITY_TRACK_DETAILS = hasPermission(47);
            this.QUALITY_TRACK_DETAILS_QUERY = hasPermission(48);
            this.QUALITY_TRACK_DETAILS_QUERY_ALL = hasPermission(49);
            // The track detail flag reads 52, which sits between the PATROL_GROUP (51) and
            // PATROL_PLAN (53) ids.
            this.QUALITY_TRACK_DETAILS_TRACK = hasPermission(52);
            this.PATROL = hasPermission(50);
            this.PATROL_GROUP = hasPermission(51);
            this.PATROL_GROUP_ADD = hasPermission(54);
            this.PATROL_GROUP_UPDATA = hasPermission(55);
            this.PATROL_GROUP_DEL = hasPermission(56);
            this.PATROL_GROUP_QUERY = hasPermission(57);
            this.PATROL_PLAN = hasPermission(53);
            this.PATROL_PLAN_ADD = hasPermission(58);
            this.PATROL_PLAN_UPDATA = hasPermission(59);
            this.PATROL_PLAN_DEL = hasPermission(60);
            this.PATROL_PLAN_QUERY = hasPermission(61);
            this.PATROL_TASK = hasPermission(62);
            this.PATROL_TASK_DISPATCH = hasPermission(63);
            this.PATROL_TASK_GET = hasPermission(64);
            this.PATROL_TASK_CHANGE = hasPermission(65);
            this.PATROL_TASK_MAINTAIN = hasPermission(66);
            this.PATROL_TASK_EXPORT = hasPermission(67);
            this.PATROL_TASK_QUERY = hasPermission(68);
            this.PATROL_TASK_PUSH = hasPermission(69);
            this.PATROL_CALENDAR = hasPermission(70);
            this.PATROL_CALENDAR_QUERY = hasPermission(71);
            // The all-users calendar query uses id 216, which is separate from the calendar block
            // at 70 and 71.
            this.PATROL_CALENDAR_QUERY_ALL = hasPermission(216);
            this.PATROL_MAINTAIN = hasPermission(72);
            this.PATROL_MAINTAIN_ADD = hasPermission(73);
            this.PATROL_MAINTAIN_UPDATA = hasPermission(74);
            this.PATROL_MAINTAIN_DEL = hasPermission(75);
            this.PATROL_MAINTAIN_QUERY = hasPermission(76);
            this.PATROL_ABNORMAL = hasPermission(77);
            this.PATROL_ABNORMAL_QUERY = hasPermission(78);
            this.PATROL_COLLECT = hasPermission(79);
            this.PATROL_COLLECT_QUERY = hasPermission(80);
            this.PERMANENT = hasPermission(81);
            this.PERMANENT_REPORT = hasPermission(82);
            this.PERMANENT_REPORT_SETUP = hasPermission(83);
            this.PERMANENT_REPORT_PUSH = hasPermission(84);
            this.PERMANENT_REPORT_EXPORT = hasPermission(85);
            this.PERMANENT_REPORT_QUERY = hasPermission(86);
            this.PERMANENT_RECORD = hasPermission(87);
            this.PERMANENT_RECORD_QUERY = hasPermission(88);
            this.ROLLCALL = hasPermission(89);
            this.ROLLCALL_SETUP = hasPermission(90);
            this.ROLLCALL_SETUP_ADD = hasPermission(91);
            this.ROLLCALL_SETUP_UPDATA = hasPermission(92);
            this.ROLLCALL_SETUP_DEL = hasPermission(93);
            this.ROLLCALL_SETUP_QUERY = hasPermission(94);
            this.ROLLCALL_REPORT = hasPermission(95);
            this.ROLLCALL_REPORT_QUERY = hasPermission(96);
            this.ROLLCALL_REPORT_EXPORT = hasPermission(97);
            this.RECORD_REPORT = hasPermission(98);
            this.RECORD_REPORT_QUERY = hasPermission(99);
            this.ROLLCALL_RECORD_DETAILS = hasPermission(100);
            this.ROLLCALL_RECORD_SETUP = hasPermission(101);
            this.ROLLCALL_RECORD_QUERY = hasPermission(102);
            // Man-hour ids 228 to 230 are placed in the middle of the roll-call block and are read
            // again below for WORKING_HOURS.
            this.ROLLCALL_MANHOUR = hasPermission(228);
            this.ROLLCALL_MANHOUR_QUERY = hasPermission(229);
            this.ROLLCALL_MANHOUR_CHART = hasPermission(230);
            this.ATTENDANCE = hasPermission(103);
            this.ATTENDANCE_SCHEDULE = hasPermission(104);
            this.ATTENDANCE_SCHEDULE_ADD = hasPermission(105);
            this.ATTENDANCE_SCHEDULE_UPDATA = hasPermission(106);
            this.ATTENDANCE_SCHEDULE_DEL = hasPermission(107);
            this.ATTENDANCE_SCHEDULE_QUERY = hasPermission(108);
            this.ATTENDANCE_WORKFORCE = hasPermission(109);
            this.ATTENDANCE_WORKFORCE_ADD = hasPermission(110);
            this.ATTENDANCE_WORKFORCE_UPDATA = hasPermission(111);
            this.ATTENDANCE_WORKFORCE_DEL = hasPermission(112);
            this.ATTENDANCE_WORKFORCE_QUERY = hasPermission(113);
            this.ATTENDANCE_NON_REPORT = hasPermission(114);
            this.ATTENDANCE_NON_REPORT_SETUP = hasPermission(115);
            this.ATTENDANCE_NON_REPORT_QUERY = hasPermission(116);
            this.ATTENDANCE_REPORT = hasPermission(117);
            this.ATTENDANCE_REPORT_QUERY = hasPermission(118);
            this.WORK_ORDER = hasPermission(119);
            this.WO_LIST = hasPermission(120);
            this.WO_LIST_ADD = hasPermission(121);
            this.WO_LIST_DISPATCH = hasPermission(122);
            this.WO_LIST_GET = hasPermission(123);
            this.WO_LIST_FINISH = hasPermission(124);
            this.WO_LIST_RETURN = hasPermission(125);
            this.WO_LIST_URGE = hasPermission(126);
            this.WO_LIST_QUERY = hasPermission(127);
            this.WO_LIST_EXPORT = hasPermission(128);
            this.WO_ABNORMAL = hasPermission(129);
            this.WO_ABNORMAL_ADD = hasPermission(130);
            this.WO_ABNORMAL_QUERY = hasPermission(131);
            this.MONITOR = hasPermission(132);
            this.MONITOR_SETUP = hasPermission(133);
            this.MONITOR_SETUP_SENSOR = hasPermission(134);
            this.MONITOR_SETUP_SENSOR_ADD = hasPermission(135);
            this.MONITOR_SETUP_SENSOR_UPDATA = hasPermission(136);
            this.MONITOR_SETUP_SENSOR_DEL = hasPermission(137);
            this.MONITOR_SETUP_SENSOR_RECORD = hasPermission(138);
            this.MONITOR_SETUP_SENSOR_QUERY = hasPermission(139);
            this.MONITOR_SETUP_GAGEWAY = hasPermission(140);
            this.MONITOR_SETUP_GAGEWAY_ADD = hasPermission(141);
            this.MONITOR_SETUP_GAGEWAY_UPDATA = hasPermission(142);
            this.MONITOR_SETUP_GAGEWAY_DEL = hasPermission(143);
            this.MONITOR_SETUP_GAGEWAY_QUERY = hasPermission(144);
            this.MONITOR_MONITOR = hasPermission(145);
            this.MONITOR_MONITOR_QUERY = hasPermission(146);
            this.MONITOR_ALARM = hasPermission(147);
            this.MONITOR_ALARM_SETUP = hasPermission(148);
            this.MONITOR_ALARM_QUERY = hasPermission(149);
            this.DEVICE = hasPermission(150);
            this.DEVICE_MANAGE = hasPermission(151);
            this.DEVICE_MANAGE_ADD = hasPermission(152);
            this.DEVICE_MANAGE_PUSH = hasPermission(153);
            this.DEVICE_MANAGE_QUERY = hasPermission(154);
            this.REPORT = hasPermission(155);
            this.REPORT_PATROL = hasPermission(156);
            this.REPORT_PATROL_QUERY = hasPermission(157);
            this.REPORT_ADDRESS = hasPermission(158);
            this.REPORT_ADDRESS_QUERY = hasPermission(159);
            this.REPORT_PATROL_USER = hasPermission(160);
            this.REPORT_USER_QUERY = hasPermission(161);
            this.REPORT_WO_PROJECT = hasPermission(162);
            this.REPORT_WO_PROJECT_QUERY = hasPermission(163);
            this.REPORT_WO_USER = hasPermission(164);
            this.REPORT_WO_USER_QUERY = hasPermission(165);
            // The app report query uses id 227, after the block of ids that ends at 224.
            this.REPORT_APP_QUERY = hasPermission(227);
            this.STANDARD = hasPermission(166);
            this.STANDARD_COMPANY = hasPermission(167);
            this.STANDARD_COMPANY_MANAGE = hasPermission(168);
            this.STANDARD_COMPANY_QUERY = hasPermission(169);
            this.STANDARD_PROJECT = hasPermission(170);
            this.STANDARD_PROJECT_MANAGE = hasPermission(171);
            this.STANDARD_PROJECT_QUERY = hasPermission(172);
            this.GPS = hasPermission(173);
            this.GPS_CAR = hasPermission(174);
            this.GPS_CAR_ADD = hasPermission(175);
            this.GPS_CAR_UPDATA = hasPermission(176);
            this.GPS_CAR_DEL = hasPermission(177);
            this.GPS_CAR_PUSH = hasPermission(178);
            this.GPS_CAR_TRACK = hasPermission(179);
            this.GPS_CAR_QUERY = hasPermission(180);
            this.GPS_CAR_MONITOR = hasPermission(181);
            this.GPS_CAR_MONITOR_RAIL = hasPermission(182);
            this.GPS_CAR_MONITOR_QUERY = hasPermission(183);
            this.GPS_BRACELET = hasPermission(184);
            this.GPS_BRACELET_ADD = hasPermission(185);
            this.GPS_BRACELET_UPDATA = hasPermission(186);
            this.GPS_BRACELET_DEL = hasPermission(187);
            this.GPS_BRACELET_PUSH = hasPermission(188);
            this.GPS_BRACELET_TRACK = hasPermission(189);
            this.GPS_BRACELET_QUERY = hasPermission(190);
            this.GPS_BRACELET_MONITOR = hasPermission(191);
            this.GPS_BRACELET_MONITOR_RAIL = hasPermission(192);
            this.GPS_BRACELET_MONITOR_QUERY = hasPermission(193);
            this.GPS_ALARM = hasPermission(194);
            this.GPS_ALARM_QUERY = hasPermission(195);
            this.WATER = hasPermission(196);
            this.WATER_MANAGE = hasPermission(197);
            this.WATER_MANAGE_GET = hasPermission(198);
            this.WATER_MANAGE_SETUP = hasPermission(199);
            this.WATER_MANAGE_HISTORY = hasPermission(200);
            this.WATER_MANAGE_DEL = hasPermission(201);
            this.WATER_MANAGE_QUERY = hasPermission(202);
            this.WATER_MONITOR = hasPermission(203);
            this.WATER_MONITOR_QUERY = hasPermission(204);
            this.VIDEO = hasPermission(205);
            this.VIDEO_MONITOR = hasPermission(206);
            this.VIDEO_MONITOR_SETUP = hasPermission(207);
            this.VIDEO_MONITOR_EXPORT = hasPermission(208);
            this.VIDEO_MONITOR_QUERY = hasPermission(209);
            this.VIDEO_SQUARE = hasPermission(210);
            this.VIDEO_SQUARE_LIVE = hasPermission(211);
            this.VIDEO_SQUARE_VIDEO = hasPermission(212);
            this.EVENT = hasPermission(213);
            this.EVENT_ADD = hasPermission(214);
            this.EVENT_QUERY = hasPermission(215);

            // Ids 217 to 224 continue after EVENT_QUERY (215); id 216 is used above for
            // PATROL_CALENDAR_QUERY_ALL.
            this.REALTIME = hasPermission(217);
            this.REALTIME_TASK = hasPermission(218);
            this.REALTIME_TASK_DISPATCH = hasPermission(219);
            this.REALTIME_TASK_GET = hasPermission(220);
            this.REALTIME_WO = hasPermission(221);
            this.REALTIME_WO_DISPATCH = hasPermission(222);
            this.REALTIME_WO_GET = hasPermission(223);
            this.LOG_MANAGE = hasPermission(224);

            this.WORKING_HOURS = hasPermission(228);
            this.WORKING_HOURS_EXAMINE = hasPermission(229);
            this.WORKING_HOURS_CHART = hasPermission(230);

            this.CLEANING_MANAGER = hasPermission(231);
            this.CLEANING_ADDRESS_MANAGEMENT = hasPermission(232);
            this.CLEANING_ADDRESS_ADD = hasPermission(233);
            this.CLEANING_ADDRESS_REMOVE = hasPermission(234);
            this.CLEANING_ADDRESS_EXAMINE = hasPermission(235);
            this.CLEANING_TASK_MANAGEMENT = hasPermission(236);
            this.CLEANING_TASK_SETTING = hasPermission(237);
            this.CLEANING_TASK_ADD = hasPermission(238);
            this.CLEANING_TASK_EDIT = hasPermission(239);
            this.CLEANING_TASK_DELETE = hasPermission(240);
            this.CLEANING_TASK = hasPermission(241);
            this.CLEANING_TASK_EXAMINE = hasPermission(242);
            this.CLEANING_TASK_MONITOR = hasPermission(243);
            this.CLEANING_TASK_MONITOR_EXAMINE = hasPermission(244);
            this.CLEANING_TASK_SETTING_EXAMINE = hasPermission(245);
            this.CLEANING_USER_STATISTICS = hasPermission(246);
            this.CLEANING_USER_STATISTICS_EXAMINE = hasPermission(247);

            this.CLEANING_HOURS = hasPermission(248);
            this.CLEANING_HOURS_AREA = hasPermission(249);
            this.CLEANING_HOURS_AREA_ADD = hasPermission(250);
            this.CLEANING_HOURS_AREA_EDIT = hasPermission(251);
            this.CLEANING_HOURS_AREA_DELETE = hasPermission(252);
            this.CLEANING_HOURS_AREA_EXAMINE = hasPermission(253);
            this.CLEANING_HOURS_TOTAL = hasPermission(254);
            this.CLEANING_HOURS_TOTAL_EXAMINE = hasPermission(255);
            this.CLEANING_HOURS_TOTAL_SETTING = hasPermission(256);
            this.CLEANING_HOURS_TOTAL_CHART = hasPermission(257);

            this.DEVICE_FLOW_MONITOR = hasPermission(258);
            this.DEVICE_FLOW_MONITOR_CARD = hasPermission(259);
            this.DEVICE_FLOW_MONITOR_NB = hasPermission(260);
            this.DEVICE_FLOW_MONITOR_CARD_EXAMINE = hasPermission(261);
            this.DEVICE_FLOW_MONITOR_NB_EXAMINE = hasPermission(262);
            this.DEVICE_ABNORMAL_MONITOR = hasPermission(263);
            this.DEVICE_ABNORMAL_MONITOR_EXAMINE = hasPermission(264);

            // Example: a user holding only id 220 gets REALTIME_TASK_GET true, so this flag
            // becomes true even without any dispatch right.
            this.PERMISSION_CONTAIN_REALTIME = REALTIME_TASK_DISPATCH ||REALTIME_TASK_GET ||REALTIME_WO_DISPATCH ||REALTIME_WO_GET ;
            // Mixes query flags from three groups: quality (40, 44, 48), permanent report (86) and
            // roll-call report (96); the all-level track query (49) is not one of them.
            this.PERMISSION_CONTAIN_QUALITY = QUALITY_USER_COLLECT_QUERY || QUALITY_LOCATION_COLLECT_QUERY|| QUALITY_TRACK_DETAILS_QUERY
                    || PERMANENT_REPORT_QUERY|| ROLLCALL_REPORT_QUERY ;
            // Only the two query flags count here; monitor setup rights alone leave this false.
            this.PERMISSION_CONTAIN_MONITOR = MONITOR_MONITOR_QUERY || MONITOR_ALARM_QUERY;
            // Bracelet list and monitor queries, car monitor query and GPS alarm query count;
            // GPS_CAR_QUERY (180) is not part of this check.
            this.PERMISSION_CONTAIN_LOCATION = GPS_BRACELET_QUERY || GPS_BRACELET_MONITOR_QUERY
                    || GPS_CAR_MONITOR_QUERY || GPS_ALARM_QUERY;
            // Joins user, address, approval and workforce queries from three different parent
            // groups into one organisation flag.
            this.PERMISSION_CONTAIN_COMPANY = COMPANY_USER_QUERY || BASICS_ADDRESS_QUERY || COMPANY_APPROVE_QUERY||ATTENDANCE_WORKFORCE_QUERY ;
            // VIDEO_SQUARE is a parent id rather than a query id, so holding id 210 alone makes
            // this true.
            this.PERMISSION_CONTAIN_OTHER = EVENT_QUERY || VIDEO_SQUARE || REPORT_PATROL_QUERY || WO_LIST_QUERY || ATTENDANCE_REPORT_QUERY || ATTENDANCE_NON_REPORT_QUERY;
            // Example: a user with only id 49 gets QUALITY_TRACK_DETAILS_QUERY false but this flag
            // true.
            this.isQUALITY_TRACK_DETAILS_QUERY = QUALITY_TRACK_DETAILS_QUERY || QUALITY_TRACK_DETAILS_QUERY_ALL;
            this.PERMISSION_CONTAIN_CLEAN_TASK = CLEANING_TASK_EXAMINE || CLEANING_USER_STATISTICS_EXAMINE;
            this.PERMISSION_CONTAIN_CLEAN = CLEANING_TASK_EXAMINE || CLEANING_USER_STATISTICS_EXAMINE || CLEANING_TASK_MONITOR_EXAMINE || CLEANING_HOURS_TOTAL_EXAMINE;
            // Example: a user with only id 262 gets this true while
            // DEVICE_FLOW_MONITOR_CARD_EXAMINE stays false.
            this.PERMISSION_CONTAIN_FLOW = DEVICE_FLOW_MONITOR_CARD_EXAMINE || DEVICE_FLOW_MONITOR_NB_EXAMINE;

            // flag is assigned last and is the only field that does not come from the map.
            this.flag = flag;
        }
    }

    /**
     * Function id to bean. It is null until the first list2Map call, and every lookup method
     * returns false or null while it is null; after list2Map it exists even when empty.
     */
    private SparseArray<PermissionBean> map;

    /**
     * The single shared instance, created on the first getInstash call.
     */
    private static PermissionModel model ;

    /**
     * Cached snapshot handed out by check(); it is replaced on each list2Map call and is null
     * until the first load.
     */
    private Permission permission ; // 保存实体，对于实体类的判断就不用将所有值遍历赋值到boolean了

    /**
     * Private so that instances come only through getInstash.
     */
    private PermissionModel(){}

    /**
     * Creates the instance on the first call and returns that same object on each call after it.
     */
    public static PermissionModel getInstash(){
        if(model ==null) {
            model = new PermissionModel();
        }
        return model ;
    }

    /**
     * Returns the cached snapshot, or one rebuilt from the stored JSON; the result is null when
     * nothing is cached and no JSON has been stored.
     */
    public Permission check(){
        return getPermionMap() ;
    }

    /**
     * Tests only whether the id is a key in the map; the bean's own fields are not looked at.
     * Returns false before any list has been loaded.
     */
    public boolean hasPermission(int function_id) {
        if (map == null)
            return false;
        return map.get(function_id) != null;
    }

    /**
     * Any-of check that stops at the first id found. Example: with only id 9 stored, ids (5, 9)
     * gives a miss on 5, then a hit on 9, so true. With no ids passed, the loop does not run and
     * the result is false.
     */
    public boolean hasSinglePermission(int ... function_ids){
        if(map==null)
            return false ;

        for(int id :function_ids){
            if(map.get(id) != null)
                return true ;
        }
        return false ;
    }

    /**
     * All-of check that stops at the first missing id. Example: with only id 9 stored, ids (9, 5)
     * gives a hit on 9, then a miss on 5, so false. With no ids passed it returns true when the
     * map exists, but false when the map is still null.
     */
    public boolean hasAllPermission(int ... function_ids){

        if(map==null)
            return false ;

        for(int id :function_ids){

            if(map.get(id) == null)
                return false ;
        }
        return true ;
    }

    /**
     * Returns the stored bean for the id, or null when the id is absent or nothing has been
     * loaded.
     */
    public PermissionBean getPermission(int function_id) {
        if (map == null)
            return null;
        return map.get(function_id);
    }

    /**
     * Replaces the whole permission state from a fresh list and returns the new snapshot, which
     * also becomes the cached one.
     */
    public Permission list2Map(List<PermissionBean> list) {
        // Saves the list before building the map so that check() can rebuild the snapshot later
        // from preferences. A null list is written by Gson as the text "null", which reads back as
        // a null list and gives an empty map.
        UserSharePrefences.getInstash(App.getInstance()).setPermissionJson(new Gson().toJson(list));
        // A new array each time, so ids from an earlier list do not carry over.
        map = new SparseArray<>();
        if(list!=null) {
            for (PermissionBean bean : list) {
                // Null entries are skipped. When two beans share a function id, SparseArray.put
                // keeps the later one.
                if(bean!=null)
                    map.put(bean.getFunction_id(), bean);
            }
        }

        // Must run after the map is filled, because the constructor reads every permission through
        // hasPermission on this map.
        permission = new Permission(true) ;

        return permission ;
    }

    /**
     * Rebuild path behind check(). When there is no usable snapshot and JSON is stored, the list
     * is parsed and passed to list2Map, which also writes the same JSON back to preferences. When
     * no JSON is stored, the current value, possibly null, is returned unchanged.
     */
    private Permission getPermionMap(){
        if(permission==null || !permission.flag) {
            String json = UserSharePrefences.getInstash(App.getInstance()).getPermissionJson();
            if(json!=null){
                // The anonymous TypeToken subclass keeps the generic type List<PermissionBean>, so
                // Gson builds PermissionBean elements instead of generic maps.
                return list2Map(new Gson().fromJson(json, new TypeToken<List<PermissionBean>>() {}.getType()));
            }
        }
        return permission ;
    }

    /**
     * Shows a short toast meaning "Sorry, you do not have permission!", for callers to use after a
     * failed check.
     */
    public void showMsg() {
        ToastUtils.showShort("对不起，您没有权限！");
    }
}
