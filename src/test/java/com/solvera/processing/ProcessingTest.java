/*
 * Robolectric tests of the task-processing and work-order screens reached from the workbench. Each
 * test scripts a backend with TestSupport.backend, whose JSON maps endpoint names to answers, some
 * with rules keyed on request parameters. It enters a screen through workbenchEntry with chosen
 * permission ids, drives rows, tabs, dialogs and picker screens, and then checks the parameters
 * recorded by backend.requests. setUp pauses frames, so every test moves the screens on itself
 * with frame, waitFor and idle. QualityTest imports workbenchEntry, findText and open statically.
 */
package com.solvera.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.solvera.R;
import com.solvera.Screens;
import com.solvera.TestSupport;
import com.solvera.bean.permission.PermissionBean;
import com.solvera.model.PermissionModel;
import com.solvera.ui.home.WorkbenchFragment;
import com.solvera.ui.workbench.company.approval.ApprovalInfoActivity;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.ui.workbench.processing.task.TaskActivity;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.ui.workbench.other.maintain.order.OrderInfoActivity;
import com.solvera.ui.workbench.processing.workorder.WorkOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Task processing and work orders, opened from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /** Logs in with these permissions and clicks the workbench entry with this name; returns the Intent it started. */
    public static Intent workbenchEntry(String name, int... functions) {
        TestSupport.logIn();
        // Each id becomes a PermissionBean parsed from JSON that sets only function_id, so 222 and
        // 223 give two beans.
        List<PermissionBean> list = new ArrayList<>();
        for (int f : functions)
            list.add(new com.google.gson.Gson().fromJson("{\"function_id\": " + f + "}", PermissionBean.class));
        // Loaded into the PermissionModel singleton before the workbench fragment is created, so
        // the workbench built below sees exactly these ids.
        PermissionModel.getInstash().list2Map(list);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkbenchFragment workbench = new WorkbenchFragment();
        workbench.setUserVisibleHint(true);
        // commitNow attaches the fragment at once, and the frame after it lays the entries out so
        // the label can be found.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workbench).commitNow();
        TestSupport.frame();
        // Searches the whole window and clicks the label's parent. A name that is not on screen
        // leaves entry null, and the next line then throws a NullPointerException.
        View entry = findText(host.getWindow().getDecorView(), name);
        ((View) entry.getParent()).performClick();
        // Null when the click started no activity.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Depth-first search that checks a view before its children and takes children in index order.
     * It returns the first TextView whose whole text equals text, or null when none does, so "4"
     * does not match a label "4个".
     */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * QualityTest imports this statically alongside workbenchEntry.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return TestSupport.open(type, intent);
    }

    @Test
    public void taskProcessingListsTasksWithCountsOpensOneAndTakesIt() {
        // waitSize and auditSize feed the tab badges, and the audit count 3 is awaited on tab
        // index 2. selInsTaskOnly answers the detail screen for task 41.
        Backend backend = TestSupport.backend("{\"selInsSize\": {\"waitSize\": 1, \"auditSize\": 3}, \"selWaitGetInsTask\": {\"insTask\": ["
                + task(41, "Night round", 1000, FAR, 1) + "]}, \"getTask\": {}, \"selInsTaskOnly\": {\"id_id\": 41}}");
        TaskActivity tasks = open(TaskActivity.class, workbenchEntry("任务处理", 220));
        // The take button is located now, while the list shows the row, and it is clicked only
        // after the detail screen has been visited.
        View take = action(tasks, "Night round");
        CommonTabLayout tabs = tasks.findViewById(R.id.tabLayout);
        TestSupport.waitFor(() -> "3".contentEquals(tabs.getMsgView(2).getText()) && tabs.getMsgView(2).getVisibility() == View.VISIBLE);

        Screens.pick(tasks, "Night round");
        // Opening the detail screen makes it request its task, and the id is recorded as the
        // string "41".
        open(PatrolInfoActivity.class, shadowOf(tasks).getNextStartedActivity());
        TestSupport.waitFor(() -> !backend.requests("selInsTaskOnly").isEmpty());
        assertEquals("41", backend.requests("selInsTaskOnly").get(0).get("id_id"));

        shadowOf(tasks.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        take.performClick();
        // Taking reloads the pending list, so the second selWaitGetInsTask request marks that the
        // take has finished. getTask carries the task id.
        TestSupport.waitFor(() -> backend.requests("selWaitGetInsTask").size() == 2);
        assertEquals("41", backend.requests("getTask").get(0).get("id_id"));
    }

    @Test
    public void workOrdersListOrdersPerTabOpenTheirDetailsFollowThemAndUrge() {
        // The rule answers requests sent with state 0, which is the first tab, with order 9
        // "Leak". Every other request falls back to order 12 "Door", which tab 3 shows. waitSize 2
        // becomes the badge of tab 0.
        Backend backend = TestSupport.backend("{\"selWoSize\": {\"waitSize\": 2}, \"selWoSearch\": {\"rules\": ["
                + " {\"when\": {\"state\": \"0\"}, \"data\": {\"woos\": [{\"wo_id\": 9, \"wo_name\": \"Leak\"}]}}],"
                + " \"data\": {\"woos\": [{\"wo_id\": 12, \"wo_name\": \"Door\"}]}},"
                + " \"urgeWO\": {}, \"selWoOnly\": {\"wo_id\": 9, \"wo_name\": \"Leak\", \"serial_number\": \"WO-9\"}}");
        WorkOrderActivity orders = open(WorkOrderActivity.class, workbenchEntry("工单处理", 222, 223));
        CommonTabLayout tabs = orders.findViewById(R.id.tabLayout);
        Screens.pick(orders, "Leak");
        // Kept because receiveResult below must get this same intent to route the result back to
        // the list screen.
        Intent details = shadowOf(orders).getNextStartedActivity();
        Screens.shown(open(OrderInfoActivity.class, details), "WO-9");
        TestSupport.waitFor(() -> "2".contentEquals(tabs.getMsgView(0).getText()));
        shadowOf(orders).receiveResult(details, Activity.RESULT_OK, null); // the order was handled there
        // A RESULT_OK from the details makes the list ask selWoSearch again, which gives the
        // second request.
        TestSupport.waitFor(() -> backend.requests("selWoSearch").size() == 2);

        tab(orders, 3);
        // Tab 3's row button urges the order and sends its wo_id 12.
        action(orders, "Door").performClick();
        TestSupport.waitFor(() -> !backend.requests("urgeWO").isEmpty());
        assertEquals("12", backend.requests("urgeWO").get(0).get("wo_id"));
        Screens.pick(orders, "Door");
        // Picking a row opens its details with the order id as the int extra "id".
        assertEquals(12, shadowOf(orders).getNextStartedActivity().getIntExtra("id", 0));
    }

    /**
     * A time far beyond every other time in these tests. As an end_time it keeps a task open, and
     * as a start_time it makes a task not yet startable, which is the "Later" case below.
     */
    private static final long FAR = 4102444800000L;

    /**
     * Builds one pending-task JSON object with ogz_id 12 and continue_process "0.5" fixed. state
     * becomes continue_state, which the tests set to 1 for a free task and 0 for one already
     * taken. For example, task(53, "Over", 1000, 2000, 1) is a free task whose end time 2000 lies
     * before the start of the tests' FAR.
     */
    private static String task(int id, String name, long start, long end, int state) {
        return "{\"id_id\": " + id + ", \"plan_name\": \"" + name + "\", \"ogz_id\": 12, \"start_time\": " + start
                + ", \"end_time\": " + end + ", \"continue_state\": " + state + ", \"continue_process\": \"0.5\"}";
    }

    /** The action button of the list row that shows this text. */
    private static View action(Activity a, String row) {
        // From the label, the loop climbs to the view whose parent is the RecyclerView, which is
        // the row itself. A label outside any RecyclerView runs out of parents and throws a
        // NullPointerException.
        View v = Screens.shown(a, row);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // One frame passes before bt_action is looked up, and the lookup is limited to this row,
        // so another row's button is never returned.
        TestSupport.frame();
        return v.findViewById(R.id.bt_action);
    }

    /**
     * Moves the ViewPager straight to page i, counted from 0 like the tab indices used in the
     * tests. One frame then lays that page out before the caller searches it.
     */
    private static void tab(Activity a, int i) {
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(i);
        TestSupport.frame();
    }

    /** Picks this user on the SelectContactActivity the app started and hands its answer back to the screen. */
    private static void pickUser(Activity from, String name) throws ClassNotFoundException {
        Intent pick = shadowOf(from).getNextStartedActivity();
        // The pick must be the last activity started from from, and it must be
        // SelectContactActivity.
        assertEquals(SelectContactActivity.class.getName(), pick.getComponent().getClassName());
        Activity users = Screens.open(pick);
        View v = Screens.shown(users, name);
        while (!(v.getParent() instanceof android.widget.AbsListView)) v = (View) v.getParent();
        // The climb stops at the direct child of the AbsListView, so the item click carries that
        // row's own position and id.
        android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        // The picker's result code and intent go back to from against the same pick intent, which
        // is how the screen receives the chosen user.
        shadowOf(from).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
    }

    /**
     * Each of the three rows is refused with its own toast: Later starts at FAR, Taken has
     * continue_state 0, and Over ended at 2000. The qualifier gives a screen 1200dp tall.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void aTaskIsNotTakenBeforeItStartsOnceTakenOrAfterItsLastDay() {
        Backend backend = TestSupport.backend("{\"selWaitGetInsTask\": {\"insTask\": [" + task(51, "Later", FAR, FAR, 1) + ", "
                + task(52, "Taken", 1000, FAR, 0) + ", " + task(53, "Over", 1000, 2000, 1) + "]}, \"getTask\": {}}");
        TaskActivity tasks = open(TaskActivity.class, workbenchEntry("任务处理", 220));
        action(tasks, "Later").performClick();
        assertEquals("时间未到，暂不能领取", ShadowToast.getTextOfLatestToast());
        action(tasks, "Taken").performClick();
        assertEquals("任务已被领取", ShadowToast.getTextOfLatestToast());
        action(tasks, "Over").performClick();
        assertEquals("任务已过结束日期，无法领取", ShadowToast.getTextOfLatestToast());
        // None of the refusals reaches the backend.
        assertTrue(backend.requests("getTask").isEmpty());
    }

    @Test
    public void pendingTasksRegroupByPlanAndAnUnfoldedPlansTaskIsTaken() {
        // Only requests with sort=plan get the grouped plans; the default list, ordered by time,
        // is empty.
        Backend backend = TestSupport.backend("{\"selWaitGetInsTask\": {\"rules\": [{\"when\": {\"sort\": \"plan\"}, \"data\": {\"plans\": ["
                + "{\"plan_id\": 3, \"plan_name\": \"Night plan\", \"insTasks\": [" + task(41, "Night round", 1000, FAR, 1) + "]}]}}],"
                + " \"data\": {\"insTask\": []}}, \"getTask\": {}}");
        TaskActivity tasks = open(TaskActivity.class, workbenchEntry("任务处理", 220));
        TestSupport.waitFor(() -> !backend.requests("selWaitGetInsTask").isEmpty());
        TestSupport.idle(); // the list by time is shown before it is regrouped
        ((View) ((CommonTabLayout) tasks.findViewById(R.id.tabLayout)).getTitleView(0).getParent()).performClick();
        // Clicking the first tab's title opens a popup, and its option switches the list to
        // grouping by plan.
        Screens.find(shadowOf(tasks.getApplication()).getLatestPopupWindow().getContentView(), "按计划查看").performClick();
        Screens.shown(tasks, "Night plan");
        TestSupport.idle(); // every answer is in before the plan unfolds (a late one would rebind it mid-animation)
        View plan = Screens.shown(tasks, "Night plan");
        List<Map<String, String>> asked = backend.requests("selWaitGetInsTask");
        // The latest list request must be the one sent with sort=plan.
        assertEquals("plan", asked.get(asked.size() - 1).get("sort"));
        while (plan.getId() != R.id.cardview) plan = (View) plan.getParent();
        // The click goes to the card view found by climbing from the plan title, and it unfolds
        // that plan's tasks.
        plan.performClick();
        action(tasks, "Night round").performClick();
        TestSupport.waitFor(() -> !backend.requests("getTask").isEmpty());
        assertEquals("41", backend.requests("getTask").get(0).get("id_id"));
    }

    @Test
    public void aDispatcherHandsATaskToAnotherUserOrTakesItHimself() throws Exception {
        Backend backend = TestSupport.backend("{\"selWaitGetInsTask\": {\"insTask\": [" + task(41, "Night round", 1000, FAR, 1) + "]},"
                + " \"selUserByOgz\": [{\"user_id\": 8, \"user_name\": \"Wang\"}, {\"user_id\": 7, \"user_name\": \"Tester\"}],"
                + " \"reqInsTask\": {}, \"getTask\": {}}");
        // With permission id 219 instead of 220, tapping the row button starts
        // SelectContactActivity.
        TaskActivity tasks = open(TaskActivity.class, workbenchEntry("任务处理", 219));
        action(tasks, "Night round").performClick();
        assertEquals("立即派遣", ((TextView) action(tasks, "Night round")).getText().toString());
        // Picking another user, id 8, hands the task over with reqInsTask and reloads the list.
        pickUser(tasks, "Wang");
        TestSupport.waitFor(() -> backend.requests("selWaitGetInsTask").size() == 2);
        assertEquals("41", backend.requests("reqInsTask").get(0).get("id_id"));
        assertEquals("8", backend.requests("reqInsTask").get(0).get("user_id"));

        action(tasks, "Night round").performClick();
        // Picking Tester, user 7, makes the app send getTask instead. User 7 is also the user_id
        // the taker sends in the work-order test. reqInsTask stays at one request.
        pickUser(tasks, "Tester");
        TestSupport.waitFor(() -> !backend.requests("getTask").isEmpty());
        assertEquals("41", backend.requests("getTask").get(0).get("id_id"));
        assertEquals(1, backend.requests("reqInsTask").size());
    }

    @Test
    public void theOtherTaskTabsListTheirTasksOpenThemAskForAReissueAndFollowAReview() {
        // On tab 1 the rows "Finished" (continue_process "1") and "Team" (group_id set) are not
        // listed. On tab 3 the row whose insOnly has continue_process "1" is left out too.
        Backend backend = TestSupport.backend("{\"selInsSize\": {}, \"selInsTaskSearchOld\": {\"insTask\": [" + task(61, "Patrol A", 1000, FAR, 0)
                + ", {\"plan_name\": \"Finished\", \"continue_process\": \"1\"}, {\"plan_name\": \"Team\", \"group_id\": 3, \"continue_process\": \"0\"}]},"
                + " \"selAuditSearch\": {\"audit\": [{\"adt_id\": 81, \"apply_user_name\": \"Wang\", \"apply_reason\": \"lost\"}]},"
                + " \"selInsHomeTaskSearch\": [{\"id_id\": 71, \"user_id\": 7, \"plan_name\": \"Gate round\", \"insOnly\": {\"id_id\": 71,"
                + " \"end_time\": 1000, \"approval_state\": -1, \"continue_process\": \"0.5\", \"pt_position\": [{\"order_ab\": 1}]}},"
                + " {\"plan_name\": \"Calm\", \"insOnly\": {\"continue_process\": \"1\"}}], \"idApply\": {}}");
        TaskActivity tasks = open(TaskActivity.class, workbenchEntry("任务处理", 220));
        View root = tasks.getWindow().getDecorView();
        tab(tasks, 1);
        Screens.pick(tasks, "Patrol A");
        assertEquals(61, shadowOf(tasks).getNextStartedActivity().getIntExtra("id", 0));
        assertNull(Screens.find(root, "Finished"));
        assertNull(Screens.find(root, "Team"));

        tab(tasks, 2);
        // The audit row's title is apply_user_name "Wang" followed by a fixed suffix.
        Screens.pick(tasks, "Wang的巡检补卡申请");
        Intent review = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ApprovalInfoActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(81, review.getIntExtra("id", 0));
        // The number of count requests made before the result lets the wait below see a new one.
        int counts = backend.requests("selInsSize").size();
        shadowOf(tasks).receiveResult(review, Activity.RESULT_OK, null);
        // A RESULT_OK from the review reloads both the audit list and the tab counts.
        TestSupport.waitFor(() -> backend.requests("selAuditSearch").size() == 2 && backend.requests("selInsSize").size() > counts);

        tab(tasks, 3);
        View apply = action(tasks, "Gate round");
        assertEquals("申请审批", ((TextView) apply).getText().toString());
        assertNull(Screens.find(root, "Calm"));
        apply.performClick();
        // The tap opens a MaterialDialog with an input field; its text is sent as reason.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText("reader broken");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // Submitting reloads tab 3's list, which gives the second selInsHomeTaskSearch request.
        TestSupport.waitFor(() -> backend.requests("selInsHomeTaskSearch").size() == 2);
        assertEquals("71", backend.requests("idApply").get(0).get("id_id"));
        assertEquals("reader broken", backend.requests("idApply").get(0).get("reason"));
        Screens.pick(tasks, "Gate round");
        assertEquals(71, shadowOf(tasks).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void aFailedTaskListOffersAReloadAndTheNextPageLoadsOnScrolling() {
        // error_code 1007 with no rules makes every list request fail, so the screen shows the
        // retry text.
        TestSupport.backend("{\"selWaitGetInsTask\": {\"rules\": [], \"error_code\": 1007}}");
        TaskActivity tasks = open(TaskActivity.class, workbenchEntry("任务处理", 220));
        TextView retry = Screens.shown(tasks, "重试");
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++)
            page.append(i == 1 ? "" : ", ").append(task(100 + i, "Round " + i, 1000, FAR, 1));
        // The backend is replaced before the retry. Page 1 holds 20 rows, Round 1 to Round 20 with
        // ids 101 to 120, and requests with page 2 get only "Last round".
        Backend backend = TestSupport.backend("{\"selWaitGetInsTask\": {\"rules\": [{\"when\": {\"page\": \"2\"}, \"data\": {\"insTask\": ["
                + task(200, "Last round", 1000, FAR, 1) + "]}}], \"data\": {\"insTask\": [" + page + "]}}}");
        retry.performClick();
        View row = Screens.shown(tasks, "Round 1");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        ((RecyclerView) row).scrollToPosition(20);
        Screens.shown(tasks, "Last round");
        // Request 0 is the retried first page, and request 1 is the one the scroll triggered.
        assertEquals("2", backend.requests("selWaitGetInsTask").get(1).get("page"));
    }

    @Test
    public void aWorkOrderIsDispatchedToAUserOrTakenByWhoeverMayTakeIt() throws Exception {
        // With permission 222 a tap starts a user pick before sendWO. With 223 the order is taken
        // directly. The same backend serves both screens, so the second sendWO request is the
        // take, sent with user 7.
        Backend backend = TestSupport.backend("{\"selWoSearch\": {\"woos\": [{\"wo_id\": 9, \"wo_name\": \"Leak\"}]},"
                + " \"selUser\": {\"users\": [{\"user_id\": 8, \"user_name\": \"Wang\"}]}, \"sendWO\": {}}");
        WorkOrderActivity dispatcher = open(WorkOrderActivity.class, workbenchEntry("工单处理", 222));
        action(dispatcher, "Leak").performClick();
        pickUser(dispatcher, "Wang");
        TestSupport.waitFor(() -> "派单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9", backend.requests("sendWO").get(0).get("wo_id"));
        assertEquals("8", backend.requests("sendWO").get(0).get("user_id"));

        WorkOrderActivity taker = open(WorkOrderActivity.class, workbenchEntry("工单处理", 223));
        View take = action(taker, "Leak");
        assertEquals("立即接单", ((TextView) take).getText().toString());
        take.performClick();
        TestSupport.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", backend.requests("sendWO").get(1).get("user_id"));
    }

    @Test
    public void theProcessingAndReviewOrderTabsListTheirOrdersAndOpenThem() {
        // Rules answer selWoSearch sent with state 1 and selAuditSearch sent with type 1. The
        // default answers are empty, so tabs 1 and 2 show rows only when they send those values.
        TestSupport.backend("{\"selWoSearch\": {\"rules\": [{\"when\": {\"state\": \"1\"}, \"data\": {\"woos\": [{\"wo_id\": 14,"
                + " \"wo_name\": \"Lamp\"}]}}], \"data\": {\"woos\": []}}, \"selAuditSearch\": {\"rules\": [{\"when\": {\"type\": \"1\"},"
                + " \"data\": {\"audit\": [{\"adt_id\": 82, \"apply_user_name\": \"Li\"}]}}], \"data\": {\"audit\": []}}}");
        WorkOrderActivity orders = open(WorkOrderActivity.class, workbenchEntry("工单处理", 222));
        tab(orders, 1);
        Screens.pick(orders, "Lamp");
        Intent details = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(14, details.getIntExtra("id", 0));
        // The details are opened with WoType.MY's type as the int extra "type".
        assertEquals(com.solvera.ui.workbench.other.maintain.WoType.MY.type, details.getIntExtra("type", -1));

        tab(orders, 2);
        Screens.pick(orders, "Li的工单超时申请");
        assertEquals(82, shadowOf(orders).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void aFailedOrderListOffersAReload() {
        // Every selWoSearch fails at first. The backend is replaced before retry is tapped, so the
        // retried request gets order 9.
        TestSupport.backend("{\"selWoSearch\": {\"rules\": [], \"error_code\": 1007}}");
        WorkOrderActivity orders = open(WorkOrderActivity.class, workbenchEntry("工单处理", 222));
        TextView retry = Screens.shown(orders, "重试");
        TestSupport.backend("{\"selWoSearch\": {\"woos\": [{\"wo_id\": 9, \"wo_name\": \"Leak\"}]}}");
        retry.performClick();
        Screens.shown(orders, "Leak");
    }
}
