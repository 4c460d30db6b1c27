/*
 * Robolectric tests that drive the device-monitoring and help screens against a canned backend.
 * Each test passes TestSupport.backend a JSON map from request name to answer, then logs in,
 * sometimes with a one-organisation tree. It opens each screen from the intent the previous screen
 * started, then checks shown text, toasts and the parameters that backend.requests recorded.
 * Answers come in asynchronously, so tests wait on conditions with TestSupport.waitFor and step
 * with TestSupport.frame. The open and clickRow helpers turn a started intent into a live activity
 * and tap a list row.
 */
package com.solvera.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvera.view.textView.SuperTextView;

import com.solvera.App;
import com.solvera.R;
import com.solvera.Screens;
import com.solvera.TestSupport;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.home.help.HelpListActivity;
import com.solvera.ui.home.monitor.DataMonitorActivity;
import com.solvera.ui.home.monitor.abnormal.AbnormalDeviceMonitorActivity;
import com.solvera.ui.home.monitor.abnormal.AbnormalInfoActivity;
import com.solvera.ui.home.monitor.abnormal.ProAbnormalDeviceActivity;
import com.solvera.ui.home.monitor.hearbeat.HearBeatListActivity;
import com.solvera.ui.home.monitor.hearbeat.HeartbeatInfoActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import backend.Backend;

/** Device monitoring (abnormal devices, heartbeats) and help. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /**
     * Logs in, then stores a trees list holding only the given organisation, so screens use that
     * one node. In these tests organize_type 3 is the project case and organize_type 2 is the
     * company case.
     */
    private static void logInWithTree(String tree) {
        TestSupport.logIn();
        // The tree argument is a single JSON object, and the brackets make it the one-entry array
        // that setTreesJson receives.
        UserSharePrefences.getInstash(App.getInstance()).setTreesJson("[" + tree + "]");
    }

    /**
     * Builds and sets up the activity class named in the intent's component, passing the intent
     * itself, then steps one frame before returning it. The intent must name an explicit
     * component, because getComponent returns null otherwise and the call fails. The unchecked
     * cast means the caller's T must match that class or the test fails at the assignment.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            TestSupport.frame();
            return a;
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the row at the given adapter position in the screen's recyclerview, then returns the
     * intent that tap started, or null if it started none. In the DataMonitorActivity menu,
     * position 0 opens the repair form and position 1 opens HearBeatListActivity, as the tests
     * below assert.
     */
    private static Intent clickRow(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> { // taps the row in the frame that shows it (a later answer may rebind the list)
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row != null) row.itemView.performClick();
            return row != null;
        });
        // getNextStartedActivity also consumes the intent, so a second call after one tap would
        // not return it again.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Project case: with organize_type 3 the collector count opens the device list of that single
     * project.
     */
    @Test
    public void abnormalDevicesOfAProjectOpenTheListOfItsCollectors() {
        Backend backend = TestSupport.backend("{\"selAbnormalDataMes\": {\"abnormalData\": {\"collectorSize\": 2, \"positionSize\": 0}},"
                + " \"selProAbnormalDataCardMess\": {\"mes\": [{\"mac\": \"AABBCC\"}]}}");
        logInWithTree("{\"id\": 11, \"name\": \"Park\", \"base_id\": 5, \"organize_type\": 3}");
        AbnormalDeviceMonitorActivity monitor = open(new Intent(App.getInstance(), AbnormalDeviceMonitorActivity.class));
        TextView cards = monitor.findViewById(R.id.tv_cardSize);
        // The count text is filled from collectorSize when the answer arrives, so the test waits
        // for "2" before tapping.
        TestSupport.waitFor(() -> "2".equals(cards.getText().toString()));

        monitor.findViewById(R.id.tv_poSize).performClick();
        // The test expects the position-count tap to start no activity.
        assertNull(shadowOf(monitor).getNextStartedActivity());
        TestSupport.frame();
        cards.performClick();
        open(shadowOf(monitor).getNextStartedActivity());
        TestSupport.waitFor(() -> !backend.requests("selProAbnormalDataCardMess").isEmpty());
        // project_id is sent as the string "5", the tree's base_id, not its id 11.
        assertEquals("5", backend.requests("selProAbnormalDataCardMess").get(0).get("project_id"));
    }

    /**
     * Menu row 1 leads to the gateway heartbeat counts, and the gateway row there opens its log,
     * which is requested by MAC.
     */
    @Test
    public void gatewayHeartbeatsAreCountedAndOneGatewayShowsItsLog() {
        Backend backend = TestSupport.backend("{\"selGatewayHeartbeatLogCount\": [{\"project_name\": \"Park\", \"gw_mac\": \"A1B2\", \"countSize\": 9}],"
                + " \"selGatewayHeartbeatLog\": {\"mes\": [{\"messages\": \"rssi -60\", \"other_message\": \"online\"}]}}");
        TestSupport.logIn();
        DataMonitorActivity menu = open(new Intent(App.getInstance(), DataMonitorActivity.class));
        Activity beats = open(clickRow(menu, 1));
        // Tapping the date field opens a start-day picker. Confirming it opens the end-day picker,
        // so the loop confirms two dialogs in turn and leaves both on their default day.
        beats.findViewById(R.id.tv_date).performClick();
        for (int pick = 0; pick < 2; pick++) {
            TestSupport.frame();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        TestSupport.waitFor(() -> !backend.requests("selGatewayHeartbeatLogCount").isEmpty());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Both pickers were confirmed unchanged, so the range ends today in yyyy-MM-dd form.
        assertEquals(today, backend.requests("selGatewayHeartbeatLogCount").get(0).get("end_date"));
        TestSupport.waitFor(() -> Screens.shows(beats.getWindow().getDecorView(), "A1B2"));
        // Adapter position 1 is expected to hold the A1B2 gateway, and its MAC travels to the log
        // screen as the "content" extra.
        Intent info = clickRow(beats, 1);
        assertEquals("A1B2", info.getStringExtra("content"));
        Activity log = open(info);
        TestSupport.waitFor(() -> Screens.shows(log.getWindow().getDecorView(), "rssi -60"));
        assertEquals("A1B2", backend.requests("selGatewayHeartbeatLog").get(0).get("mac"));
    }

    /**
     * Checks that a date range still reaches the count request when the activity is destroyed and
     * rebuilt from saved state midway through picking.
     */
    @Test
    public void aHeartbeatRangePickedAfterTheScreenTurnedIsCounted() {
        Backend backend = TestSupport.backend("{\"selGatewayHeartbeatLogCount\": [{\"project_name\": \"Park\", \"gw_mac\": \"A1B2\", \"countSize\": 9}]}");
        TestSupport.logIn();
        Intent entry = clickRow(open(new Intent(App.getInstance(), DataMonitorActivity.class)), 1);
        // The test builds this class directly instead of through open, so it first checks that
        // menu row 1 really targets it.
        assertEquals(HearBeatListActivity.class.getName(), entry.getComponent().getClassName());
        ActivityController<HearBeatListActivity> before = Robolectric.buildActivity(HearBeatListActivity.class, entry).setup();
        TestSupport.frame();
        before.get().findViewById(R.id.tv_date).performClick();
        TestSupport.frame();
        // the screen turns while the start day is being picked (as recreate() does; its window-focus step needs a drawn frame)
        Bundle state = new Bundle();
        before.pause().stop().saveInstanceState(state).destroy();
        // The rebuilt activity receives the same intent and the saved Bundle, as a system
        // recreation would.
        HearBeatListActivity beats = Robolectric.buildActivity(HearBeatListActivity.class, entry).setup(state).get();
        TestSupport.frame();
        // Start day is two days before today. For example, on the 10th it is the 8th.
        // Calendar.MONTH is zero-based, which is the form updateDate takes.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -2);
        // The latest dialog after the rebuild is taken to be the start-day picker, so its date is
        // changed before confirming.
        DatePickerDialog first = (DatePickerDialog) ShadowDialog.getLatestDialog();
        first.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.frame();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(start.getTime());
        // anyMatch rather than get(0) accepts any count request carrying the picked start day,
        // whatever other count requests came before it.
        TestSupport.waitFor(() -> backend.requests("selGatewayHeartbeatLogCount").stream().anyMatch(r -> day.equals(r.get("start_date"))));
        TestSupport.waitFor(() -> Screens.shows(beats.getWindow().getDecorView(), "A1B2"));
    }

    /**
     * The help entries come only from the intent extra. The empty backend gives no canned answers,
     * and row 0 opens a screen showing that entry's content.
     */
    @Test
    public void helpListsItsEntriesAndOneShowsItsText() {
        TestSupport.backend("{}");
        ArrayList<HelpListActivity.HelpBean> entries = new ArrayList<>();
        HelpListActivity.HelpBean bean = new HelpListActivity.HelpBean();
        bean.setTitle("Punching");
        bean.setContent("Hold the card near the reader.");
        entries.add(bean);
        HelpListActivity list = open(new Intent(App.getInstance(), HelpListActivity.class).putExtra(HelpListActivity.EXTRA_DATA, entries));
        Activity info = open(clickRow(list, 0));
        assertEquals("Hold the card near the reader.", ((TextView) info.findViewById(R.id.content)).getText().toString());
    }

    /**
     * Menu row 0 opens the repair form. Each tap on confirm with a field empty shows one toast,
     * checking project name, then device ID, then initial note, and sends nothing until all three
     * are set.
     */
    @Test
    public void aDeviceRepairIsEnteredOnlyWithItsProjectDeviceAndNoteAndIsSent() {
        Backend backend = TestSupport.backend("{\"proErrDeviceAdd\": \"ok\"}");
        TestSupport.logIn();
        Activity repair = open(clickRow(open(new Intent(App.getInstance(), DataMonitorActivity.class)), 0));
        View send = repair.findViewById(R.id.btn_confirm);
        send.performClick();
        // The toasts are compared as exact strings, so a change to the app's wording breaks these
        // checks.
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) repair.findViewById(R.id.etName)).setText("Park");
        TestSupport.frame();
        send.performClick();
        assertEquals("设备ID不能为空", ShadowToast.getTextOfLatestToast());
        ((SuperTextView) repair.findViewById(R.id.tvMac)).setRightString("AA01");
        TestSupport.frame();
        send.performClick();
        assertEquals("初检说明不能为空", ShadowToast.getTextOfLatestToast());
        // After three rejected taps no repair request may have been recorded.
        assertTrue(backend.requests("proErrDeviceAdd").isEmpty());

        ((EditText) repair.findViewById(R.id.etExplain)).setText("screen broken");
        TestSupport.frame();
        send.performClick();
        TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request carries the note as "explain" and the device set through setRightString as
        // "mac".
        assertEquals("screen broken", backend.requests("proErrDeviceAdd").get(0).get("explain"));
        assertEquals("AA01", backend.requests("proErrDeviceAdd").get(0).get("mac"));
    }

    /**
     * Company case (organize_type 2): the collector count opens a per-project list, and a project
     * row opens that project's devices.
     */
    @Test
    public void abnormalDevicesOfACompanyAreListedByProjectAndAProjectShowsItsDevices() {
        Backend backend = TestSupport.backend("{\"selAbnormalDataMes\": {\"abnormalData\": {\"collectorSize\": 3}},"
                + " \"selProAbnormalDataCardMes\": [{\"project_id\": 5, \"project_name\": \"Park\", \"count_size\": 2},"
                + " {\"project_id\": 6, \"project_name\": \"Depot\", \"count_size\": 1}],"
                + " \"selProAbnormalDataCardMess\": {\"mes\": [{\"user_name\": \"Ann\", \"card_mac\": \"AABBCC\"}]}}");
        logInWithTree("{\"id\": 10, \"name\": \"Co\", \"base_id\": 2, \"organize_type\": 2}");
        AbnormalDeviceMonitorActivity monitor = open(new Intent(App.getInstance(), AbnormalDeviceMonitorActivity.class));
        TextView cards = monitor.findViewById(R.id.tv_cardSize);
        TestSupport.waitFor(() -> "3".equals(cards.getText().toString()));
        cards.performClick();
        ProAbnormalDeviceActivity projects = TestSupport.open(ProAbnormalDeviceActivity.class, shadowOf(monitor).getNextStartedActivity());
        TestSupport.waitFor(() -> Screens.shows(projects.getWindow().getDecorView(), "Depot"));
        // The project list request sends the tree's organize_type as the string "2".
        assertEquals("2", backend.requests("selProAbnormalDataCardMes").get(0).get("organize_type"));

        Intent devices = clickRow(projects, 1);
        // Adapter position 1 is expected to carry the first project of the answer, Park with
        // project_id 5, as an int extra.
        assertEquals(5, devices.getIntExtra("project_id", 0));
        Activity info = TestSupport.open(AbnormalInfoActivity.class, devices);
        TestSupport.waitFor(() -> Screens.shows(info.getWindow().getDecorView(), "AABBCC"));
        assertTrue(Screens.shows(info.getWindow().getDecorView(), "Ann"));
        // The device request for the chosen project sends its id as the string "5".
        assertEquals("5", backend.requests("selProAbnormalDataCardMess").get(0).get("project_id"));
    }

    /**
     * Each failing answer is an object with empty rules and an error_code. The test expects the
     * project list to report its error as a toast and the heartbeat log to report it inside its
     * LoadingLayout.
     */
    @Test
    public void failedMonitoringRequestsShowTheServersError() {
        TestSupport.backend("{\"selAbnormalDataMes\": {\"abnormalData\": {\"collectorSize\": 1}},"
                + " \"selProAbnormalDataCardMes\": {\"rules\": [], \"error_code\": 1007},"
                + " \"selGatewayHeartbeatLogCount\": [{\"gw_mac\": \"A1B2\"}], \"selGatewayHeartbeatLog\": {\"rules\": [], \"error_code\": 1006}}");
        logInWithTree("{\"id\": 10, \"name\": \"Co\", \"base_id\": 2, \"organize_type\": 2}");
        AbnormalDeviceMonitorActivity monitor = open(new Intent(App.getInstance(), AbnormalDeviceMonitorActivity.class));
        TextView cards = monitor.findViewById(R.id.tv_cardSize);
        TestSupport.waitFor(() -> "1".equals(cards.getText().toString()));
        cards.performClick();
        open(shadowOf(monitor).getNextStartedActivity());
        TestSupport.waitFor(() -> "其他错误".equals(ShadowToast.getTextOfLatestToast()));

        Activity beats = open(clickRow(open(new Intent(App.getInstance(), DataMonitorActivity.class)), 1));
        TestSupport.waitFor(() -> Screens.shows(beats.getWindow().getDecorView(), "A1B2"));
        HeartbeatInfoActivity log = open(clickRow(beats, 1));
        // The log screen's loading field is read directly, and its status must reach
        // LoadingLayout.Error before its text is checked.
        TestSupport.waitFor(() -> log.loading.getStatus() == LoadingLayout.Error);
        assertTrue(Screens.shows(log.loading, "请求没有权限"));
    }

    /**
     * The backend returns both projects to every search, so hiding Park proves the screen itself
     * keeps only names containing the typed text.
     */
    @Test
    public void closingTheKeyboardSearchesTheAbnormalProjectsAndKeepsThoseWhoseNameHoldsTheText() {
        Backend backend = TestSupport.backend("{\"selAbnormalDataMes\": {\"abnormalData\": {\"collectorSize\": 3}},"
                + " \"selProAbnormalDataCardMes\": [{\"project_name\": \"Park\"}, {\"project_name\": \"Depot\"}]}");
        logInWithTree("{\"id\": 10, \"name\": \"Co\", \"base_id\": 2, \"organize_type\": 2}");
        AbnormalDeviceMonitorActivity monitor = open(new Intent(App.getInstance(), AbnormalDeviceMonitorActivity.class));
        TextView cards = monitor.findViewById(R.id.tv_cardSize);
        TestSupport.waitFor(() -> "3".equals(cards.getText().toString()));
        cards.performClick();
        Activity projects = open(shadowOf(monitor).getNextStartedActivity());
        View screen = projects.getWindow().getDecorView();
        TestSupport.waitFor(() -> Screens.shows(screen, "Park"));

        ((EditText) projects.findViewById(R.id.et_search)).setText("Dep");
        // Simulates the soft keyboard by halving the decor view's bottom and restoring it, with a
        // global-layout dispatch after each change. For example, a height of 800 goes to 400 and
        // back to 800.
        int height = screen.getHeight();
        screen.setBottom(height / 2); // the soft keyboard opens ...
        screen.getViewTreeObserver().dispatchOnGlobalLayout();
        screen.setBottom(height); // ... and closes
        screen.getViewTreeObserver().dispatchOnGlobalLayout();
        TestSupport.waitFor(() -> !Screens.shows(screen, "Park"));
        assertTrue(Screens.shows(screen, "Depot"));
        // Index 1 is the search request, because index 0 was the initial load of the list.
        assertEquals("Dep", backend.requests("selProAbnormalDataCardMes").get(1).get("search"));
    }
}
