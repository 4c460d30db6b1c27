package com.solvera.polling;

import static com.solvera.polling.PatrolPlanTest.item;
import static com.solvera.polling.PatrolPlanTest.open;
import static com.solvera.polling.PatrolPlanTest.shown;
import static com.solvera.polling.PatrolPlanTest.workbenchEntry;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.solvera.TestSupport;
import com.solvera.bean.patrol.CardBean;
import com.solvera.db.greendao.DbUtils;
import com.solvera.ui.workbench.polling.abnormal.AbnormalInfoActivity;
import com.solvera.ui.workbench.polling.abnormal.Anomaly_InspectionActivity;
import com.solvera.ui.workbench.polling.everyday.EveryPatrolCalendarActivity;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.ui.workbench.polling.local.MyCardInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Abnormal check items, daily patrol and phone upload records (workbench group "巡检巡查"). */
@RunWith(RobolectricTestRunner.class)
public class DailyPatrolTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @Test
    public void anAbnormalItemIsListedAndOpened() {
        Backend backend = TestSupport.backend("{\"selInsHandleAbnormalMesList\": {\"total\": 1, \"mes\": [{\"ism_id\": 6,"
                + " \"position_name\": \"Gate\", \"inspect_name\": \"Lock\", \"ending\": \"broken\", \"user_name\": \"Tester\"}]}}");
        Anomaly_InspectionActivity list = open(Anomaly_InspectionActivity.class, workbenchEntry("异常检查项", 78));
        item(shown(list, "Lock")).performClick();
        AbnormalInfoActivity info = open(AbnormalInfoActivity.class, shadowOf(list).getNextStartedActivity());
        shown(info, "broken");
        assertEquals("1", backend.requests("selInsHandleAbnormalMesList").get(0).get("page"));
    }

    @Test
    public void aFailedAbnormalListShowsTheErrorAndOpensNothing() {
        Backend backend = TestSupport.backend("{}");
        Anomaly_InspectionActivity list = open(Anomaly_InspectionActivity.class, workbenchEntry("异常检查项", 78));
        TestSupport.waitFor(() -> !backend.requests("selInsHandleAbnormalMesList").isEmpty());
        shown(list, "连接失败");
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theDaysTasksAreListedAndOneOpensItsPoints() {
        Backend backend = TestSupport.backend("{\"selInsTaskSearchOld\": {\"total\": 1, \"insTask\": [{\"id_id\": 21,"
                + " \"plan_name\": \"Night round\", \"user_name\": \"Tester\", \"continue_process\": \"0.5\"}]},"
                + " \"selInsTaskOnly\": {\"id_id\": 21, \"plan_name\": \"Night round\", \"user_id\": 9,"
                + " \"pt_position\": [{\"pt_id\": 1, \"position_name\": \"Gate\", \"template_id\": \"\"}]}}");
        EveryPatrolCalendarActivity days = open(EveryPatrolCalendarActivity.class, workbenchEntry("日常巡检", 71));
        item(shown(days, "Night round")).performClick();
        PatrolInfoActivity info = open(PatrolInfoActivity.class, shadowOf(days).getNextStartedActivity());
        shown(info, "Gate");
        assertEquals("21", backend.requests("selInsTaskOnly").get(0).get("id_id"));
    }

    @Test
    public void theCardReadingsKeptOnThePhoneShowTheirPointAndUploadState() {
        TestSupport.backend("{\"selPositionCondition\": [{\"position_id\": 4, \"position_name\": \"Gate\","
                + " \"position_mac\": \"AA:01\", \"company_id\": 2}]}");
        DbUtils.getInstance().getDao(CardBean.class).insert(new CardBean(7, 2, 5, 0, "aa01", "aa01", "2026-12-10 08:30:00", false));
        MyCardInfoActivity records = open(MyCardInfoActivity.class, workbenchEntry("手机上传记录"));
        shown(records, "Gate");
        shown(records, "未上传");
        shown(records, "08:30:00");
    }
}
