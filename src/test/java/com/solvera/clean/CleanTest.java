/*
 * Robolectric tests of the cleaning workbench screens against the Backend object. Each test loads
 * answers for the endpoints its flow calls and logs in. It then opens a screen, taps rows and
 * picks through the Screens helpers, and checks the texts shown and the parameters the backend
 * recorded. The flows: a standard task and its stops, monitoring from location to area to tasks,
 * per-cleaner statistics, working time with its day, area and trend screens, and the area-type
 * filter and a failing monitor request.
 */
package com.solvera.clean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvera.view.textView.SuperTextView;

import com.solvera.R;
import com.solvera.TestSupport;
import static com.solvera.Screens.*;
import com.solvera.ui.workbench.clean.monitoring.CleanMonitorActivity;
import com.solvera.ui.workbench.clean.task.CleanStandardTaskActivity;
import com.solvera.ui.workbench.clean.working.UserWorkingTimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import backend.Backend;

/** The workbench group "清洁管理": standard tasks, execution monitoring, cleaners' working time. */
@RunWith(RobolectricTestRunner.class)
public class CleanTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    @Test
    public void aStandardTaskOfTodayOpensItsStops() throws Exception {
        // The stop's wait_long of 75 shows as "停留1小时15分钟", which is 75 minutes as 1 hour 15.
        Backend backend = TestSupport.backend("{\"selTasks\": {\"mess\": [{\"position_name\": \"Lobby\", \"duty_date\": \"2026-12-10\","
                + " \"start_time\": \"08:00\", \"end_time\": \"09:00\", \"area_name\": \"Hall\", \"executor_names\": \"Ann\","
                + " \"position_id\": 3, \"do_user\": \"7\"}]},"
                + " \"selPositionTrajectorys\": [{\"user_name\": \"Ann\", \"start_time\": \"2026-12-10 08:10:00\", \"wait_long\": 75}]}");
        TestSupport.logIn();
        Activity info = tapRow(open(CleanStandardTaskActivity.class), "Lobby");
        TestSupport.frame();
        tap(info, R.id.img_menu); // folds the task's details away
        shown(info, "停留1小时15分钟");
        // The trajectory request's start_time joins the task's duty_date and start_time into
        // "2026-12-10 08:00".
        assertEquals("2026-12-10 08:00", backend.requests("selPositionTrajectorys").get(0).get("start_time"));
        assertEquals("3", backend.requests("selPositionTrajectorys").get(0).get("position_id"));
    }

    @Test
    public void monitoringOpensALocationsAreasAndAnAreasTasks() throws Exception {
        // The area's not_do of 2 is what shows as "未执行：2个" on the location screen.
        Backend backend = TestSupport.backend("{\"selCleanMonitor\": [{\"location_name\": \"Tower A\", \"location_id\": 4, \"count_size\": 4,"
                + " \"area\": [{\"area_name\": \"Toilets\", \"area_type\": 1, \"all_po\": 4, \"not_do\": 2}]}],"
                + " \"selLocationTasks\": {\"mess\": [{\"position_name\": \"WC 2F\", \"executor_names\": \"Bob\"}]}}");
        TestSupport.logIn();
        Activity monitor = open(CleanMonitorActivity.class);
        Activity location = tapRow(monitor, "Tower A");
        shown(location, "未执行：2个");
        Activity tasks = tapRow(location, "Toilets");
        shown(tasks, "执行人：Bob");
        // The first monitoring request is sent with an empty search.
        assertEquals("", backend.requests("selCleanMonitor").get(0).get("search"));
        assertEquals("4", backend.requests("selLocationTasks").get(0).get("location_id"));
    }

    @Test
    public void cleanerStatisticsOpenADaysFailedTasks() throws Exception {
        Backend backend = TestSupport.backend("{\"selCleanUserReport\": {\"mess\": [{\"user_name\": \"Eve\", \"user_id\": \"9\","
                + " \"duty_date\": \"2026-12-10\", \"dutySize\": 2, \"failedSize\": 1, \"continueRate\": \"50%\", \"position_name\": \"Lobby\"}]},"
                + " \"selUserFailedDuty\": [{\"position_name\": \"Roof\", \"start_time\": \"2026-12-10 08:00:00\"}]}");
        TestSupport.logIn();
        Activity tasks = open(CleanStandardTaskActivity.class);
        // Clicking the "清洁人员统计" text switches to the second tab, whose rows come from
        // selCleanUserReport.
        shown(tasks, "清洁人员统计").performClick(); // the second tab
        Activity info = tapRow(tasks, "Eve");
        row(info, "未达标任务").performClick();
        shown(next(info), "Roof");
        // The failed-duty request passes the row's duty_date.
        assertEquals("2026-12-10", backend.requests("selUserFailedDuty").get(0).get("duty_date"));
    }

    @Test
    public void workingTimeListsEachCleanersDayWithItsTotalsAndOpensTheDayAreasAndTheTrends() throws Exception {
        // The totals show as hours and minutes: count_about_time 185 becomes "3小时5分钟" and
        // count_about_pro_time 100 becomes "1小时40分钟".
        Backend backend = TestSupport.backend("{\"selCleanWorkingTimes\": {\"countMes\": {\"count_about_time\": 185,"
                + " \"count_about_pro_time\": 100, \"avRate\": \"90%\"}, \"mes\": [{\"user_name\": \"Bob\", \"user_id\": 8,"
                + " \"at_date\": \"2026-12-09\", \"about_po_size\": 3, \"about_time\": 95, \"times\": 90, \"rate\": 80},"
                + " {\"user_name\": \"Ann\", \"user_id\": 9, \"at_date\": \"2026-12-09\", \"about_time\": 90, \"rate\": 100}]},"
                + " \"selCleanRollCallUserPo\": \"Gate,Dock\","
                + " \"selWorkingTimesWaitMes\": {\"res\": [{\"start_time\": \"2026-12-09 08:00:00\", \"position_name\": \"Gate\", \"wait_long\": 30}]},"
                + " \"selCleanWorkingTimesRegionProTrend\": [], \"selCleanWorkingTimesUserTrend\": [{\"user_name\": \"Zed\", \"time_sum\": 90}]}");
        TestSupport.logIn();
        Activity summary = open(UserWorkingTimeActivity.class);
        // Each name's parent row holds tv_status, and with these records Bob's reads 未达标 and Ann's
        // 已达标.
        View bob = (View) shown(summary, "Bob").getParent();
        assertEquals("达标情况：未达标", ((TextView) bob.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("达标情况：已达标", ((TextView) ((View) shown(summary, "Ann").getParent()).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("3小时5分钟", row(summary, "区域总时长").getRightString());
        assertEquals("1小时40分钟", row(summary, "项目总时长").getRightString());
        assertEquals("90%", row(summary, "总达标率").getRightString());

        Activity day = tapRow(summary, "Bob");
        assertEquals("未达标", row(day, "达标情况").getRightString());
        shown(day, "Gate");
        assertEquals("2026-12-09", backend.requests("selWorkingTimesWaitMes").get(0).get("at_date"));
        row(day, "负责区域").performClick();
        shown(next(day), "Dock");

        // tv_menu opens the trend screen, which lists Zed from selCleanWorkingTimesUserTrend.
        tap(summary, R.id.tv_menu);
        shown(next(summary), "Zed");
    }

    @Test
    public void theTasksFilterByAreaTypeAndAFailedMonitorShowsTheError() throws Exception {
        // Only a request with area_type "5" gets the task "WC 1"; any other gets an empty mess.
        // Picking "卫生间" must therefore send area_type 5.
        Backend backend = TestSupport.backend("{\"selTasks\": {\"rules\": [{\"when\": {\"area_type\": \"5\"},"
                + " \"data\": {\"mess\": [{\"position_name\": \"WC 1\"}]}}], \"data\": {\"mess\": []}}}");
        TestSupport.logIn();
        Activity tasks = open(CleanStandardTaskActivity.class);
        SuperTextView areaType = row(tasks, "区域类型");
        areaType.performClick();
        Intent pick = shadowOf(tasks).getNextStartedActivity();
        Activity types = open(pick);
        pick(types, "卫生间");
        // Hands the picker's result intent back to the task list, as a finished
        // startActivityForResult would.
        shadowOf(tasks).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        shown(tasks, "WC 1");
        assertEquals("卫生间", areaType.getRightString());

        // selCleanMonitor has no record here, so the monitor request fails and the screen shows
        // "连接失败，请检查网络".
        shown(open(CleanMonitorActivity.class), "连接失败，请检查网络"); // selCleanMonitor has no record
    }
}
