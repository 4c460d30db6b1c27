package com.solvera.quality;

import static com.solvera.processing.ProcessingTest.findText;
import static com.solvera.processing.ProcessingTest.open;
import static com.solvera.processing.ProcessingTest.workbenchEntry;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.solvera.TestSupport;
import com.solvera.ui.workbench.quality.manhour.ManHourCollectActivity;
import com.solvera.ui.workbench.quality.manhour.UserWorkingTimeInfoActivity;
import com.solvera.ui.workbench.quality.permanent.PermanentActivity;
import com.solvera.ui.workbench.quality.permanent.PermanentManagerActivity;
import com.solvera.ui.workbench.quality.query.RecordHistoryActivity;
import com.solvera.ui.workbench.quality.query.RecordInfoActivity;
import com.solvera.ui.workbench.quality.record.PunchingCardRecordActivity;
import com.solvera.ui.workbench.quality.record.PunchingGardRecordInfoActivity;
import com.solvera.ui.workbench.quality.rollcall.RollCallInfoActivity;
import com.solvera.ui.workbench.quality.rollcall.RollCallManagerActivity;
import com.solvera.ui.workbench.quality.summary.LocationManagementActivity;
import com.solvera.ui.workbench.quality.summary.LocationManagementInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The workbench group 品质过程管理. */
@RunWith(RobolectricTestRunner.class)
public class QualityTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    private static View waitText(Activity activity, String text) {
        TestSupport.waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void personnelSummaryShowsTheProjectsDaysAndOpensTheirDetails() {
        Backend backend = TestSupport.backend("{\"selUserManageAllReport\": [{\"date\": \"2026-12-01\", \"message\": [{\"date\": \"2026-12-01\","
                + " \"project_id\": 5, \"project_name\": \"Park\", \"recordTrueSize\": 4}]}],"
                + " \"selRecordTrueMessage\": {\"message\": [{\"position_name\": \"Gate\", \"size1\": 2}]}}");
        LocationManagementActivity summary = open(LocationManagementActivity.class, workbenchEntry("人员管理汇总", 40));
        waitText(summary, "4个");
        ((View) waitText(summary, "已打卡位置数").getParent()).performClick();
        LocationManagementInfoActivity info = open(LocationManagementInfoActivity.class, shadowOf(summary).getNextStartedActivity());
        waitText(info, "1. Gate");
        assertEquals("2026-12-01", backend.requests("selRecordTrueMessage").get(0).get("date"));
    }

    @Test
    public void positionPunchRecordsListThePositionsAndOpenTheirPunches() {
        Backend backend = TestSupport.backend("{\"selUserRecordMessage\": [{\"date\": \"2026-12-01\", \"message\": [{\"date\": \"2026-12-01\","
                + " \"position_id\": 31, \"position_name\": \"Gate\", \"size1\": 2}]}],"
                + " \"selUserRecordPositionMs\": {\"message\": [{\"user_name\": \"Wang\", \"wait_time\": 5}]}}");
        PunchingCardRecordActivity records = open(PunchingCardRecordActivity.class, workbenchEntry("位置打卡记录", 44));
        ((View) waitText(records, "1. Gate").getParent()).performClick();
        PunchingGardRecordInfoActivity info = open(PunchingGardRecordInfoActivity.class, shadowOf(records).getNextStartedActivity());
        waitText(info, "1. Wang");
        assertEquals("31", backend.requests("selUserRecordPositionMs").get(0).get("position_id"));
    }

    @Test
    public void cardReadingQueryCountsThePeopleAndOpensTheirReadings() {
        Backend backend = TestSupport.backend("{\"findCheckResultNewCount\": [{\"user_id\": 7, \"user_name\": \"Tester\", \"countSize\": 3}],"
                + " \"findCheckResultNew\": [{\"position_name\": \"Gate\"}]}");
        RecordHistoryActivity history = open(RecordHistoryActivity.class, workbenchEntry("读卡查询", 48));
        ((View) waitText(history, "3条").getParent()).performClick();
        RecordInfoActivity info = open(RecordInfoActivity.class, shadowOf(history).getNextStartedActivity());
        waitText(info, "Gate");
        assertEquals("7", backend.requests("findCheckResultNew").get(0).get("userID"));
    }

    @Test
    public void fixedPostsListTheDaysPostsAndOpenTheirFailures() {
        Backend backend = TestSupport.backend("{\"selPermanentMain\": {\"pms\": [{\"date\": \"2026-12-01\", \"position_id\": 31,"
                + " \"position_name\": \"Gate\", \"sucess_size\": 6, \"failed_size\": 2}]},"
                + " \"selFailedPermanent\": [{\"times\": \"08:00-09:00\", \"failed_record\": \"absent\"}]}");
        PermanentManagerActivity posts = open(PermanentManagerActivity.class, workbenchEntry("固定岗查询", 86));
        waitText(posts, "Gate");
        waitText(posts, "2").performClick();
        PermanentActivity failures = open(PermanentActivity.class, shadowOf(posts).getNextStartedActivity());
        waitText(failures, "1. 08:00-09:00");
        assertEquals("31", backend.requests("selFailedPermanent").get(0).get("position_id"));
    }

    @Test
    public void rollCallListsThePeopleAndOpensTheirCalls() {
        Backend backend = TestSupport.backend("{\"selRollCallResult\": {\"rcs\": [{\"user_id\": 8, \"user_name\": \"Wang\","
                + " \"adate\": \"2026-12-01\", \"sf\": 2}]}, \"selRollCallOnly\": [{\"atime\": \"08:30\", \"sf\": 1}]}");
        RollCallManagerActivity calls = open(RollCallManagerActivity.class, workbenchEntry("点名查询", 96));
        waitText(calls, "1. Wang");
        waitText(calls, "2026-12-01");
        calls.findViewById(com.solvera.R.id.tv_content).performClick();
        RollCallInfoActivity info = open(RollCallInfoActivity.class, shadowOf(calls).getNextStartedActivity());
        waitText(info, "1. 08:30");
        assertEquals("8", backend.requests("selRollCallOnly").get(0).get("userN_id"));
    }

    @Test
    public void manHoursListThePeoplesHoursAndOpenTheirDay() {
        Backend backend = TestSupport.backend("{\"selWorkingTimes\": {\"rules\": [{\"when\": {\"at_date\": \"2026-12-01\"},"
                + " \"data\": {\"res\": [{\"start_time\": \"2026-12-01 08:30:00\", \"position_name\": \"Gate\"}]}}],"
                + " \"data\": {\"mes\": [{\"user_id\": 8, \"user_name\": \"Wang\", \"at_date\": \"2026-12-01\", \"about_po_size\": 3}]}}}");
        ManHourCollectActivity hours = open(ManHourCollectActivity.class, workbenchEntry("人员工时汇总", 96, 229));
        View row = waitText(hours, "负责区域：3个");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView))
            row = (View) row.getParent();
        row.performClick();
        open(UserWorkingTimeInfoActivity.class, shadowOf(hours).getNextStartedActivity());
        TestSupport.waitFor(() -> backend.requests("selWorkingTimes").size() == 2);
        assertEquals("2026-12-01", backend.requests("selWorkingTimes").get(1).get("at_date"));
    }
}
