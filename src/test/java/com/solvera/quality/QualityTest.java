/*
 * Robolectric tests of the workbench's quality-process screens: the personnel summary, position
 * punch records, card readings, fixed posts, roll calls, and man-hour lists and charts. Each test
 * scripts answers with TestSupport.backend and opens a screen through
 * ProcessingTest.workbenchEntry and open. It then uses the helpers here to answer the date
 * pickers, bottom menus and picker screens the app shows. It waits with sent or waitText until a
 * request or a text appears, and it checks the recorded request parameters.
 */
package com.solvera.quality;

import static com.solvera.processing.ProcessingTest.findText;
import static com.solvera.processing.ProcessingTest.open;
import static com.solvera.processing.ProcessingTest.workbenchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.solvera.App;
import com.solvera.R;
import com.solvera.bean.user.OrganizeTree;
import com.solvera.Screens;
import com.solvera.TestSupport;
import com.solvera.bean.config.Login;
import com.solvera.model.login.LoginModel;
import com.solvera.view.textView.SuperTextView;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** The workbench group 品质过程管理. */
@RunWith(RobolectricTestRunner.class)
public class QualityTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /**
     * Polls until the text appears somewhere in the window, then searches once more to return that
     * view. With several matches it returns the first in findText's depth-first order.
     */
    private static View waitText(Activity activity, String text) {
        TestSupport.waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void personnelSummaryShowsTheProjectsDaysAndOpensTheirDetails() {
        // recordTrueSize 4 is shown as "4个". selRecordTrueMessage answers the detail screen.
        Backend backend = TestSupport.backend("{\"selUserManageAllReport\": [{\"date\": \"2026-12-01\", \"message\": [{\"date\": \"2026-12-01\","
                + " \"project_id\": 5, \"project_name\": \"Park\", \"recordTrueSize\": 4}]}],"
                + " \"selRecordTrueMessage\": {\"message\": [{\"position_name\": \"Gate\", \"size1\": 2}]}}");
        LocationManagementActivity summary = open(LocationManagementActivity.class, workbenchEntry("人员管理汇总", 40));
        waitText(summary, "4个");
        ((View) waitText(summary, "已打卡位置数").getParent()).performClick();
        // Clicking the parent of the punched-position label opens that day's details, which must
        // send the row's date.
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
        // The clicked position row opens its punches, and the detail request carries position_id
        // 31.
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
        // countSize 3 is shown as "3条". The detail screen asks findCheckResultNew with the user id
        // as userID.
        RecordInfoActivity info = open(RecordInfoActivity.class, shadowOf(history).getNextStartedActivity());
        waitText(info, "Gate");
        assertEquals("7", backend.requests("findCheckResultNew").get(0).get("userID"));
        // tv_sort shows two date pickers in turn: the start of the range, then its end.
        Screens.tap(info, R.id.tv_sort);
        pickDate(2026, 11, 1);
        pickDate(2026, 11, 4);
        // Waits for a request with the chosen end_date and reads the start_date from the latest
        // request.
        assertEquals("2026-11-01", sent(backend, "findCheckResultNew", "end_date", "2026-11-04").get("start_date"));
    }

    @Test
    public void positionPunchRecordsFilterTheUnpunchedWhichOpenNothing() {
        Backend backend = TestSupport.backend("{\"selUserRecordMessage\": [{\"date\": \"2026-12-01\", \"message\": [{\"date\": \"2026-12-01\","
                + " \"position_id\": 32, \"position_name\": \"Roof\", \"size1\": 0}]}]}");
        PunchingCardRecordActivity records = open(PunchingCardRecordActivity.class, workbenchEntry("位置打卡记录", 44));
        // tv_state shows a bottom menu; choosing the unpunched item sends state 0.
        Screens.tap(records, R.id.tv_state);
        choose("未打卡");
        sent(backend, "selUserRecordMessage", "state", "0");
        View row = Screens.shown(records, "1. Roof");
        while (!(row instanceof com.allen.library.SuperTextView)) row = (View) row.getParent();
        // The row is the library SuperTextView. A position with size1 0 shows the unpunched state
        // on its right, and clicking it starts no activity.
        row.performClick();
        assertEquals("未打卡", ((com.allen.library.SuperTextView) row).getRightString());
        assertNull(shadowOf(records).getNextStartedActivity());
    }

    @Test
    public void fixedPostsListTheDaysPostsAndOpenTheirFailures() {
        Backend backend = TestSupport.backend("{\"selPermanentMain\": {\"pms\": [{\"date\": \"2026-12-01\", \"position_id\": 31,"
                + " \"position_name\": \"Gate\", \"sucess_size\": 6, \"failed_size\": 2}]},"
                + " \"selFailedPermanent\": [{\"times\": \"08:00-09:00\", \"failed_record\": \"absent\"}]}");
        PermanentManagerActivity posts = open(PermanentManagerActivity.class, workbenchEntry("固定岗查询", 86));
        waitText(posts, "Gate");
        // sucess_size 6 and failed_size 2 appear as separate numbers, and tapping the "2" opens
        // the failures of position 31.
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
        // findViewById returns the first tv_content in the window, which belongs to the only row.
        calls.findViewById(com.solvera.R.id.tv_content).performClick();
        RollCallInfoActivity info = open(RollCallInfoActivity.class, shadowOf(calls).getNextStartedActivity());
        waitText(info, "1. 08:30");
        // The person's calls are requested with the user id under userN_id.
        assertEquals("8", backend.requests("selRollCallOnly").get(0).get("userN_id"));
    }

    @Test
    public void manHoursListThePeoplesHoursAndOpenTheirDay() {
        // The rule answers only requests that carry this at_date. The list request does not match
        // and gets the mes rows, so the day screen makes the second request.
        Backend backend = TestSupport.backend("{\"selWorkingTimes\": {\"rules\": [{\"when\": {\"at_date\": \"2026-12-01\"},"
                + " \"data\": {\"res\": [{\"start_time\": \"2026-12-01 08:30:00\", \"position_name\": \"Gate\"}]}}],"
                + " \"data\": {\"mes\": [{\"user_id\": 8, \"user_name\": \"Wang\", \"at_date\": \"2026-12-01\", \"about_po_size\": 3}]}}}");
        ManHourCollectActivity hours = open(ManHourCollectActivity.class, workbenchEntry("人员工时汇总", 96, 229));
        // about_po_size 3 is shown as this area-count text, and the loop climbs to the row view
        // directly under the RecyclerView.
        View row = waitText(hours, "负责区域：3个");
        while (!(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        row.performClick();
        open(UserWorkingTimeInfoActivity.class, shadowOf(hours).getNextStartedActivity());
        TestSupport.waitFor(() -> backend.requests("selWorkingTimes").size() == 2);
        // The day screen's request carries the row's at_date.
        assertEquals("2026-12-01", backend.requests("selWorkingTimes").get(1).get("at_date"));
    }

    /** Answers the date picker the app shows with this day. */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so month 11 is passed as 10.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One frame lets the app handle the date, so a second pickDate finds the range's end
        // picker as the latest dialog.
        TestSupport.frame();
    }

    /** Taps this item of the bottom menu the app shows. */
    private static void choose(String item) {
        // One frame first, so the menu dialog is showing before the item is searched for in the
        // latest dialog's window.
        TestSupport.frame();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    /** Picks the row with this text on the picker screen the app started and hands its answer back. */
    private static Intent pickOn(Activity from, String row) throws ClassNotFoundException {
        Intent pick = shadowOf(from).getNextStartedActivity();
        Activity picker = Screens.open(pick);
        // A null row taps tv_menu on the picker instead of a row, which the fixed-post test uses
        // to go back to all posts.
        if (row == null) Screens.tap(picker, R.id.tv_menu);
        else Screens.pick(picker, row);
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The pick intent is returned so callers can check the extras the picker was started with.
        return pick;
    }

    /** The latest request to this endpoint, once one was made with this param value. */
    private static Map<String, String> sent(Backend backend, String endpoint, String param, String value) {
        // Waits until any request to the endpoint has value for param, then returns the last
        // request made. That request may come later than the one that matched.
        TestSupport.waitFor(() -> backend.requests(endpoint).stream().anyMatch(r -> value.equals(r.get(param))));
        return backend.requests(endpoint).get(backend.requests(endpoint).size() - 1);
    }

    /**
     * The view with this id may be the app's SuperTextView or the library's one. Any other view
     * type throws a ClassCastException, and a missing id throws a NullPointerException.
     */
    private static String right(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof SuperTextView ? ((SuperTextView) v).getRightString() : ((com.allen.library.SuperTextView) v).getRightString();
    }

    /**
     * Joins n formatted copies with i from 1 to n, separated by ", " and with nothing before the
     * first. For example, rows(2, "P%d") gives "P1, P2"; %1$d lets a format use the index twice.
     */
    private static String rows(int n, String format) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++)
            b.append(i == 1 ? "" : ", ").append(String.format(format, i));
        return b.toString();
    }

    /** Scrolls the list that shows this row to its end (where the next page is asked for). */
    private static void scrollToEnd(Activity a, String row) {
        // Climbs from the row's text to the enclosing RecyclerView and scrolls to its last adapter
        // position. An empty adapter would give position -1.
        View v = Screens.shown(a, row);
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
    }

    @Test
    public void fixedPostsRollCallAndManHoursAskForTheirNextPageOnScrolling() {
        // Fifty fixed-post rows and twenty rows for each of the other two lists. Scrolling each
        // list to its end must produce a request with page 2.
        Backend backend = TestSupport.backend("{\"selPermanentMain\": {\"pms\": [" + rows(50, "{\"date\": \"2026-12-01\", \"position_name\": \"P%d\"}")
                + "]}, \"selRollCallResult\": {\"rcs\": [" + rows(20, "{\"user_id\": %1$d, \"user_name\": \"U%1$d\", \"adate\": \"2026-12-01\"}")
                + "]}, \"selWorkingTimes\": {\"mes\": [" + rows(20, "{\"user_id\": %1$d, \"user_name\": \"U%1$d\"}") + "]}}");
        scrollToEnd(open(PermanentManagerActivity.class, workbenchEntry("固定岗查询", 86)), "P1");
        sent(backend, "selPermanentMain", "page", "2");
        scrollToEnd(open(RollCallManagerActivity.class, workbenchEntry("点名查询", 96)), "U1");
        sent(backend, "selRollCallResult", "page", "2");
        scrollToEnd(open(ManHourCollectActivity.class, workbenchEntry("人员工时汇总", 96, 229)), "U1");
        sent(backend, "selWorkingTimes", "page", "2");
    }

    @Test
    public void personnelSummaryFollowsTheChosenDatesAndProjectsOfWhichItWantsOne() throws Exception {
        // The summary answer is empty; only the request parameters are checked.
        Backend backend = TestSupport.backend("{\"selUserManageAllReport\": []}");
        Intent entry = workbenchEntry("人员管理汇总", 40);
        boolean[] done = {false};
        // Logs in again with the login answer's project list extended by Mall, project 6, put
        // first. The test waits for the callback before opening the screen, so the project picker
        // lists Mall.
        LoginModel.getInstash().onLoginSuccess(true, false, new Gson().fromJson(TestSupport.LOGIN.replace("\"projects\": [",
                "\"projects\": [{\"project_id\": 6, \"project_name\": \"Mall\", \"company_id\": 2}, "), Login.class),
                "13900000000", "secret", () -> done[0] = true);
        TestSupport.waitFor(() -> done[0]);
        LocationManagementActivity summary = open(LocationManagementActivity.class, entry);
        Screens.tap(summary, R.id.tv_date);
        pickDate(2026, 11, 1);
        pickDate(2026, 11, 3);
        assertEquals("2026-11-01", sent(backend, "selUserManageAllReport", "end_date", "2026-11-03").get("start_date"));

        Screens.tap(summary, R.id.tv_project);
        Intent pick = shadowOf(summary).getNextStartedActivity();
        Activity projects = Screens.open(pick);
        Screens.pick(projects, "Park");
        // Park starts out selected, so picking it deselects it. Confirming with nothing chosen is
        // refused with a toast, and the picker is used on.
        Screens.tap(projects, R.id.tv_menu);
        assertEquals("请至少选择一个项目", ShadowToast.getTextOfLatestToast());
        Screens.pick(projects, "Mall");
        Screens.tap(projects, R.id.tv_menu);
        shadowOf(summary).receiveResult(pick, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
        // With only Mall chosen, the summary sends projectIDs 6 and shows Mall in tv_project.
        sent(backend, "selUserManageAllReport", "projectIDs", "6");
        assertEquals("Mall", right(summary, R.id.tv_project));
    }

    @Test
    public void aFailedCardCountOffersAReloadAndTheNextFiftyLoadOnScrolling() {
        TestSupport.backend("{\"findCheckResultNewCount\": {\"rules\": [], \"error_code\": 1007}}");
        RecordHistoryActivity history = open(RecordHistoryActivity.class, workbenchEntry("读卡查询", 48));
        TextView retry = Screens.shown(history, "重试");
        // The backend is swapped before the retry, so the retried count request gets 51 people.
        // P51 appears only after scrolling makes the page 2 request.
        Backend backend = TestSupport.backend("{\"findCheckResultNewCount\": [" + rows(51, "{\"user_id\": %1$d, \"user_name\": \"P%1$d\"}") + "]}");
        retry.performClick();
        scrollToEnd(history, "P1");
        Screens.shown(history, "P51");
        sent(backend, "findCheckResultNewCount", "page", "2");
    }

    @Test
    public void fixedPostsAreNarrowedToAChosenPostOrAllAgain() throws Exception {
        Backend backend = TestSupport.backend("{\"selPermanentMain\": {\"pms\": []},"
                + " \"selPermanentPosition\": [{\"position_id\": 31, \"position_name\": \"Gate\"}]}");
        PermanentManagerActivity posts = open(PermanentManagerActivity.class, workbenchEntry("固定岗查询", 86));
        Screens.tap(posts, R.id.tv_name);
        // The post picker must be started with the int extra id 5, and picking Gate narrows the
        // list to position_id 31.
        assertEquals(5, pickOn(posts, "Gate").getIntExtra("id", 0));
        sent(backend, "selPermanentMain", "position_id", "31");
        assertEquals("Gate", right(posts, R.id.tv_name));

        Screens.tap(posts, R.id.tv_name);
        // Confirming the picker through tv_menu, without a row, sends position_id 0 and shows the
        // all label.
        pickOn(posts, null);
        sent(backend, "selPermanentMain", "position_id", "0");
        assertEquals("全部", right(posts, R.id.tv_name));
    }

    @Test
    public void fixedPostsOpenTheirSuccessfulAndTheirAbnormalPunches() throws Exception {
        Backend backend = TestSupport.backend("{\"selPermanentMain\": {\"pms\": [{\"date\": \"2026-12-01\", \"position_id\": 31,"
                + " \"position_name\": \"Gate\", \"sucess_size\": 6, \"failed_size\": 2, \"ab_size\": 3}]},"
                + " \"selSucessPermanent\": [{\"times\": \"08:00-09:00\"}], \"selAbnormalPermanent\": [{\"times\": \"10:00-11:00\"}]}");
        PermanentManagerActivity posts = open(PermanentManagerActivity.class, workbenchEntry("固定岗查询", 86));
        // The success count 6 and the abnormal count 3 each open their own list, and Screens.next
        // opens the activity just started.
        waitText(posts, "6").performClick();
        Screens.shown(Screens.next(posts), "1. 08:00-09:00");
        waitText(posts, "3").performClick();
        Activity abnormal = Screens.next(posts);
        Screens.shown(abnormal, "1. 10:00-11:00");
        Screens.shown(abnormal, "打卡次数超过10次为异常");
        assertEquals("31", backend.requests("selAbnormalPermanent").get(0).get("position_id"));
    }

    @Test
    public void rollCallFollowsTheChosenDatesDepartmentAndResult() throws Exception {
        Backend backend = TestSupport.backend("{\"selRollCallResult\": {\"rcs\": []}}");
        Intent entry = workbenchEntry("点名查询", 96);
        // the departments the main screen fetches at start
        App.getInstance().setOrganizeTrees(java.util.Arrays.asList(new OrganizeTree(12, "Guards", 120, 0), new OrganizeTree(13, "Cleaners", 130, 0)));
        RollCallManagerActivity calls = open(RollCallManagerActivity.class, entry);
        // The first page sends the third constructor arguments of both trees, joined by a comma,
        // as ogz_ids.
        assertEquals("120,130", sent(backend, "selRollCallResult", "page", "1").get("ogz_ids"));
        TestSupport.waitFor(() -> calls.findViewById(R.id.tv_project).isEnabled());
        Screens.tap(calls, R.id.tv_project);
        pickOn(calls, "Guards");
        // Choosing Guards narrows ogz_ids to its 120.
        sent(backend, "selRollCallResult", "ogz_ids", "120");
        assertEquals("Guards", right(calls, R.id.tv_project));
        TestSupport.waitFor(() -> calls.findViewById(R.id.tv_date).isEnabled());
        Screens.tap(calls, R.id.tv_date);
        pickDate(2026, 11, 1);
        pickDate(2026, 11, 2);
        assertEquals("2026-11-01", sent(backend, "selRollCallResult", "end_date", "2026-11-02").get("start_date"));
        TestSupport.waitFor(() -> calls.findViewById(R.id.tv_state).isEnabled());
        Screens.tap(calls, R.id.tv_state);
        choose("失败");
        // The failure choice is sent as over 0.
        sent(backend, "selRollCallResult", "over", "0");
        assertEquals("失败", right(calls, R.id.tv_state));
    }

    @Test
    public void manHoursFollowTheChosenDepartmentAndItsUser() throws Exception {
        Backend backend = TestSupport.backend("{\"selWorkingTimes\": {\"mes\": []}, \"selRollCallUserTimesOgz\": [{\"ogz_id\": 12,"
                + " \"ogz_name\": \"Guards\"}], \"selRollCallUserTimesUserByOgz\": [{\"user_id\": 8, \"user_name\": \"Wang\"}]}");
        ManHourCollectActivity hours = open(ManHourCollectActivity.class, workbenchEntry("人员工时汇总", 96, 229));
        Screens.row(hours, "执行部门").performClick();
        pickOn(hours, "Guards");
        sent(backend, "selWorkingTimes", "ogz_id", "12");
        Screens.row(hours, "执行人员").performClick();
        // The user picker is started with the chosen department 12 as id, and its list is
        // requested with ogz_id 12.
        assertEquals(12, pickOn(hours, "Wang").getIntExtra("id", 0));
        assertEquals("12", backend.requests("selRollCallUserTimesUserByOgz").get(0).get("ogz_id"));
        assertEquals("Wang", Screens.row(hours, "执行人员").getRightString());
        Screens.row(hours, "是否达标").performClick();
        choose("未达标");
        // The not-met choice is sent as rate_state 1.
        sent(backend, "selWorkingTimes", "rate_state", "1");
    }

    @Test
    public void manHourChartsFollowTheirDepartmentsAndAPersonsAreasOpenFromTheirDay() throws Exception {
        Backend backend = TestSupport.backend("{\"selWorkingTimes\": {\"rules\": [{\"when\": {\"at_date\": \"2026-12-01\"}, \"data\": {\"res\": []}}],"
                + " \"data\": {\"mes\": [{\"user_id\": 8, \"user_name\": \"Wang\", \"at_date\": \"2026-12-01\", \"about_po_size\": 2}]}},"
                + " \"selRollCallUserPo\": \"Gate,Lobby\", \"selWorkingTimesRegionProTrend\": [], \"selWorkingTimesOgzTrend\": [],"
                + " \"selWorkingTimesUserOgzTrend\": [{\"user_name\": \"Li\", \"time_sum\": 90}],"
                + " \"selRollCallUserTimesOgz\": [{\"ogz_id\": 12, \"ogz_name\": \"Guards\"}]}");
        // Permission id 230 is added to the man-hour ones, and with it the menu popup offers the
        // chart entry used below.
        ManHourCollectActivity hours = open(ManHourCollectActivity.class, workbenchEntry("人员工时汇总", 96, 229, 230));
        Screens.tap(hours, R.id.img_menu);
        Screens.find(shadowOf(hours.getApplication()).getLatestPopupWindow().getContentView(), "可视化").performClick();
        Activity chart = Screens.next(hours);
        Screens.shown(chart, "Li");
        // tv_bar3 chooses one department through a row picker. tv_bar2 opens a multi-choice list
        // that is confirmed with btn_confirm.
        Screens.tap(chart, R.id.tv_bar3);
        pickOn(chart, "Guards");
        sent(backend, "selWorkingTimesUserOgzTrend", "ogz_id", "12");
        Screens.tap(chart, R.id.tv_bar2);
        Intent pick = shadowOf(chart).getNextStartedActivity();
        Activity departments = Screens.open(pick);
        Screens.pick(departments, "Guards");
        Screens.tap(departments, R.id.btn_confirm);
        shadowOf(chart).receiveResult(pick, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        sent(backend, "selWorkingTimesOgzTrend", "ogz_ids", "12");

        // On the list screen, the day's areas row opens the comma-separated selRollCallUserPo
        // answer as a numbered list, with Lobby second. It is requested with user 8 as id.
        Activity day = Screens.tapRow(hours, "负责区域：2个");
        Screens.row(day, "负责区域").performClick();
        Screens.shown(Screens.next(day), "2. Lobby");
        assertEquals("8", backend.requests("selRollCallUserPo").get(0).get("id"));
    }

    @Test
    public void theDepartmentChartShowsEachOfElevenChosenDepartments() throws Exception {
        String ids = "1,2,3,4,5,6,7,8,9,10,11";
        // The chart answer comes only when ogz_ids lists all eleven ids in this order; any other
        // request gets an empty chart.
        Backend backend = TestSupport.backend("{\"selWorkingTimes\": {\"mes\": []}, \"selWorkingTimesRegionProTrend\": [],"
                + " \"selWorkingTimesUserOgzTrend\": [], \"selRollCallUserTimesOgz\": [" + rows(11, "{\"ogz_id\": %1$d, \"ogz_name\": \"D%1$02d\"}") + "],"
                + " \"selWorkingTimesOgzTrend\": {\"rules\": [{\"when\": {\"ogz_ids\": \"" + ids + "\"}, \"data\": [{\"date\": \"2026-12-01\","
                + " \"ogz_ids\": \"" + ids + "\", \"ogz_names\": \"D01,D02,D03,D04,D05,D06,D07,D08,D09,D10,D11\","
                + " \"time_sums\": \"60,60,60,60,60,60,60,60,60,60,90\"}]}], \"data\": []}}");
        ManHourCollectActivity hours = open(ManHourCollectActivity.class, workbenchEntry("人员工时汇总", 96, 229, 230));
        Screens.tap(hours, R.id.img_menu);
        Screens.find(shadowOf(hours.getApplication()).getLatestPopupWindow().getContentView(), "可视化").performClick();
        Activity chart = Screens.next(hours);
        Screens.tap(chart, R.id.tv_bar2);
        Intent pick = shadowOf(chart).getNextStartedActivity();
        Activity departments = Screens.open(pick);
        RecyclerView list = departments.findViewById(R.id.recyclerview);
        // Each row is scrolled into view before it is picked, and rows(11, ...) names them D01 to
        // D11.
        for (int i = 1; i <= 11; i++) {
            list.scrollToPosition(i - 1);
            Screens.pick(departments, String.format("D%02d", i));
        }
        Screens.tap(departments, R.id.btn_confirm);
        shadowOf(chart).receiveResult(pick, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        sent(backend, "selWorkingTimesOgzTrend", "ogz_ids", ids);
        BarChart bars = chart.findViewById(R.id.bar2);
        TestSupport.waitFor(() -> bars.getData() != null);
        // One data set per department: the eleventh, at index 10, is labelled D11.
        assertEquals(11, bars.getData().getDataSetCount());
        assertEquals("D11", bars.getData().getDataSetByIndex(10).getLabel());
    }
}
