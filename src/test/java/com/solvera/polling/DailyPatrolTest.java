/*
 * Robolectric tests that drive the patrol screens against a scripted backend, assert on the
 * requests it recorded, and read the local greenDAO tables where results are kept on the phone.
 * Each test loads JSON answers keyed by request name with TestSupport.backend, opens screens
 * through the shared helpers from PatrolPlanTest, and hands each started intent to the next
 * screen. Card readings are fed through BleHelper.onPunch once cacheTheTask has stored a task and
 * the main screen is running. The database outlives each test, so tearDown empties the four patrol
 * tables.
 */
package com.solvera.polling;

import static com.solvera.polling.PatrolPlanTest.find;
import static com.solvera.polling.PatrolPlanTest.item;
import static com.solvera.polling.PatrolPlanTest.open;
import static com.solvera.polling.PatrolPlanTest.shown;
import static com.solvera.polling.PatrolPlanTest.workbenchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.bean.BTBean;
import com.google.gson.Gson;
import com.solvera.App;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.bean.patrol.CardBean;
import com.solvera.bean.patrol.offtasks.EpatrolTask;
import com.solvera.bean.patrol.offtasks.Position;
import com.solvera.bean.patrol.offtasks.StandardDetail;
import com.solvera.db.greendao.DbUtils;
import com.solvera.service.NetIntentService;
import com.solvera.ui.MainActivity;
import com.solvera.ui.workbench.polling.abnormal.AbnormalInfoActivity;
import com.solvera.ui.workbench.polling.abnormal.AddressHistoryActivity;
import com.solvera.ui.workbench.polling.abnormal.AddressHistoryInfoActivity;
import com.solvera.ui.workbench.polling.abnormal.Anomaly_InspectionActivity;
import com.solvera.ui.workbench.polling.everyday.EveryPatrolCalendarActivity;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.ui.workbench.polling.everyday.PatrolScreenActivity;
import com.solvera.ui.workbench.polling.everyday.standard.SelectStandardActivity;
import com.solvera.ui.workbench.polling.everyday.standard.StandardExecuteActivity;
import com.solvera.ui.workbench.polling.everyday.standard.StandardExecuteCacheActivity;
import com.solvera.ui.workbench.polling.local.MyCardInfoActivity;
import com.solvera.utils.Contact;
import com.solvera.utils.PointProvider;
import com.solvera.utils.TimeUtil;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Backend;

/** Abnormal check items, daily patrol and phone upload records (workbench group "巡检巡查"). */
@RunWith(RobolectricTestRunner.class)
public class DailyPatrolTest {
    /**
     * JSON fragment answering selPositionCondition with one point, Gate, whose id 4 matches the
     * task's point and whose tag AA:01 is the one the card punches below use as aa01.
     */
    private static final String POINTS = "\"selPositionCondition\": [{\"position_id\": 4, \"position_name\": \"Gate\","
            + " \"position_mac\": \"AA:01\", \"company_id\": 2}]";
    /** A task of today with the point Gate, read at by the user, tied to the standard 31. */
    private static final String TASK = "\"selInsTaskSearchOld\": {\"insTask\": [{\"id_id\": 21, \"plan_name\": \"Night round\", \"continue_process\": \"0\"}]},"
            + " \"selInsTaskOnly\": {\"id_id\": 21, \"plan_name\": \"Night round\", \"user_id\": 7, \"end_time\": 4102444800000,"
            + " \"pt_position\": [{\"pt_id\": 1, \"position_id\": 4, \"position_name\": \"Gate\", \"user_id\": 7,"
            + " \"check_time\": 1765000000000, \"template_id\": \"31\", \"template_name\": \"Fire check\"}]}";

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void tearDown() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
        // the database outlives the test: a cached task would make later tests cache the card readings too
        for (Class<?> c : new Class<?>[]{EpatrolTask.class, Position.class, StandardDetail.class, CardBean.class}) DbUtils.getInstance().deleteAll(c);
    }

    /**
     * Draws a frame first so answers that arrived since the last frame are laid out, then clicks
     * the view that item returns for the view showing text.
     */
    static void click(Activity a, String text) {
        TestSupport.frame();
        item(shown(a, text)).performClick();
    }

    @Test
    public void anAbnormalItemIsListedAndOpenedWithTheHistoryOfItsPoint() {
        // The list answer carries ism_id 6 and position_id 4, which the history request must send
        // back as id and position_id.
        Backend backend = TestSupport.backend("{\"selInsHandleAbnormalMesList\": {\"total\": 1, \"mes\": [{\"ism_id\": 6,"
                + " \"position_id\": 4, \"position_name\": \"Gate\", \"inspect_name\": \"Lock\", \"ending\": \"broken\","
                + " \"user_name\": \"Tester\"}]}, \"selHistoryInsAbnormal\": {\"insAB\": [{\"ins_name\": \"Lock\","
                + " \"user_name\": \"Tester\", \"task_state\": 2, \"note\": \"chain cut\"}]}}");
        // The workbench entry is found by its label and the number passed with it; the first list
        // request goes out as the screen opens.
        Anomaly_InspectionActivity list = open(Anomaly_InspectionActivity.class, workbenchEntry("异常检查项", 78));
        click(list, "Lock");
        // Tapping the row starts the detail screen, and shown then checks that the item's ending
        // text is on it.
        AbnormalInfoActivity info = open(AbnormalInfoActivity.class, shadowOf(list).getNextStartedActivity());
        shown(info, "broken");

        shown(info, "历史记录").performClick();
        AddressHistoryActivity history = open(AddressHistoryActivity.class, shadowOf(info).getNextStartedActivity());
        // Tapping the abnormal entry of the history screen both sends selHistoryInsAbnormal and
        // starts the record screen.
        click(history, "异常");
        assertEquals("4", backend.requests("selHistoryInsAbnormal").get(0).get("position_id"));
        assertEquals("6", backend.requests("selHistoryInsAbnormal").get(0).get("id"));
        AddressHistoryInfoActivity record = open(AddressHistoryInfoActivity.class, shadowOf(history).getNextStartedActivity());
        shown(record, "chain cut");
        shown(record, "Gate");
    }

    @Test
    public void aFailedAbnormalListShowsTheErrorAndOpensNothing() {
        // An empty answer map leaves the list request unanswered, so the screen takes its failure
        // path.
        Backend backend = TestSupport.backend("{}");
        Anomaly_InspectionActivity list = open(Anomaly_InspectionActivity.class, workbenchEntry("异常检查项", 78));
        // Waits until the list request has been sent, because its failure text is only shown after
        // that.
        TestSupport.waitFor(() -> !backend.requests("selInsHandleAbnormalMesList").isEmpty());
        shown(list, "连接失败");
        // A null next intent proves that the failed list started no screen.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theTasksShownAreThoseOfTheTappedDayAndOfTheScreensNameAndState() {
        // An empty task list is enough, because the test only checks the filters sent with each
        // request.
        Backend backend = TestSupport.backend("{\"selInsTaskSearchOld\": {\"insTask\": []}}");
        EveryPatrolCalendarActivity days = open(EveryPatrolCalendarActivity.class, workbenchEntry("日常巡检", 71));
        // The first request comes from opening the calendar; each later one is counted to tell
        // which action sent it.
        TestSupport.waitFor(() -> backend.requests("selInsTaskSearchOld").size() == 1);
        View calendar = days.findViewById(R.id.calendarView);
        // x at 13/14 of the width is the middle of the seventh of seven equal columns, and y at
        // 1/12 of the height is the middle of the first row if the grid has six equal rows.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) // the first row's last day: a Saturday
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, calendar.getWidth() * 13 / 14f, calendar.getHeight() / 12f, 0));
        java.util.Calendar saturday = java.util.Calendar.getInstance();
        saturday.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Calendar counts Sunday as 1 and Saturday as 7, so the first Saturday falls on day 8
        // minus the weekday of the 1st; for a month starting on a Wednesday (4) that is day 4.
        saturday.set(java.util.Calendar.DAY_OF_MONTH, 8 - saturday.get(java.util.Calendar.DAY_OF_WEEK));
        TestSupport.waitFor(() -> backend.requests("selInsTaskSearchOld").size() == 2);
        // The tapped day is sent as a start_time at midnight in yyyy-MM-dd HH:mm:ss form, as the
        // second request.
        assertEquals(TimeUtil.Long2StrFormat(saturday.getTimeInMillis(), "yyyy-MM-dd") + " 00:00:00",
                backend.requests("selInsTaskSearchOld").get(1).get("start_time"));
        // The menu button starts the filter screen; the intent is kept so its result can be
        // delivered back to the calendar below.
        days.img_menu.performClick();
        Intent toScreen = shadowOf(days).getNextStartedActivity();
        PatrolScreenActivity screen = open(PatrolScreenActivity.class, toScreen);
        ((EditText) screen.findViewById(R.id.et_search)).setText("Night");
        // tv2 opens the state dialog, from which the option with that text is picked in the latest
        // dialog's own views.
        screen.findViewById(R.id.tv2).performClick();
        TestSupport.frame();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已完成").performClick();
        TestSupport.frame();
        // Confirming sets the result and finishes the filter screen, which the assert checks.
        screen.findViewById(R.id.btn_confirm).performClick();
        assertTrue(screen.isFinishing());

        // Robolectric does not deliver activity results between separate activities by itself, so
        // the filter screen's result is handed to the calendar by hand.
        shadowOf(days).receiveResult(toScreen, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestSupport.waitFor(() -> backend.requests("selInsTaskSearchOld").size() == 3);
        // The third request carries the typed name as task_name and the picked state as state "0".
        assertEquals("Night", backend.requests("selInsTaskSearchOld").get(2).get("task_name"));
        assertEquals("0", backend.requests("selInsTaskSearchOld").get(2).get("state"));
    }

    /** Scrolls to the end of the standard's form and taps its submit button. */
    private static void submit(Activity execute) {
        android.support.v7.widget.RecyclerView form = execute.findViewById(R.id.recyclerview);
        // A RecyclerView creates views only for rows near the visible area, so the submit row at
        // the end must be scrolled into view before it can be found.
        form.scrollToPosition(form.getAdapter().getItemCount() - 1);
        shown(execute, "提交").performClick();
    }

    /** Opens the day's task with its points. */
    private static PatrolInfoActivity openTheTask() {
        // Needs an answer with TASK so the calendar lists Night round and the info screen loads
        // the task with its point.
        EveryPatrolCalendarActivity days = open(EveryPatrolCalendarActivity.class, workbenchEntry("日常巡检", 71));
        click(days, "Night round");
        return open(PatrolInfoActivity.class, shadowOf(days).getNextStartedActivity());
    }

    @Test
    public void aReportIsAddedToTheTaskButAnEmptyOneIsNotSent() {
        // insDutyFiling has an answer, so a filing that is sent succeeds and the task is loaded
        // again.
        Backend backend = TestSupport.backend("{" + TASK + ", \"insDutyFiling\": {}}");
        PatrolInfoActivity info = openTheTask();
        shown(info, "Gate");
        // This first send has an empty comment; the single filing asserted below shows it sent
        // nothing.
        info.findViewById(R.id.btn_send).performClick();
        ((EditText) info.findViewById(R.id.et_comment)).setText("Gate left open");
        TestSupport.frame();
        info.findViewById(R.id.btn_send).performClick();
        // A second selInsTaskOnly request shows the task was reloaded after the filing, so the
        // filing request has been recorded by then.
        TestSupport.waitFor(() -> backend.requests("selInsTaskOnly").size() == 2);
        assertEquals(1, backend.requests("insDutyFiling").size());
        assertEquals("Gate left open", backend.requests("insDutyFiling").get(0).get("content"));
        assertEquals("21", backend.requests("insDutyFiling").get(0).get("id_id"));
    }

    /** Opens the day's task, its point's standard and the screen that executes it. */
    private static StandardExecuteActivity executeTheStandard() {
        PatrolInfoActivity info = openTheTask();
        // tv_task on the point's row opens the list of standards for that point.
        item(shown(info, "Gate")).findViewById(R.id.tv_task).performClick();
        SelectStandardActivity standards = open(SelectStandardActivity.class, shadowOf(info).getNextStartedActivity());
        // supertv on the standard's row starts the screen that executes it.
        item(shown(standards, "Fire check")).findViewById(R.id.supertv).performClick();
        return open(StandardExecuteActivity.class, shadowOf(standards).getNextStartedActivity());
    }

    /** Taps the row's photo slot and picks, in the album, a photo that the phone's media store knows. */
    private static File pickAPhoto(Activity screen, View row) throws Exception {
        // Storage permissions are granted first, since the photo slot opens the album only with
        // them.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.findViewById(R.id.img_add1).performClick();
        // The album is started asynchronously, so the test waits until an intent is queued before
        // asserting its class.
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(AlbumActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the picked photo is one the phone's media store knows
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting a row into the media store and reading back its DATA column gives the file
        // path that the store assigned to the image.
        Cursor known = screen.getContentResolver().query(screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        known.moveToFirst();
        File photo = new File(known.getString(0));
        known.close();
        // The store only records a path, so the file and its folders are created here for the
        // screen to find and decode.
        photo.getParentFile().mkdirs();
        // Writes fixed bytes to that path so the file exists with content.
        Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        // Calls the album's static result callback directly, as if the user had picked this file
        // and confirmed.
        AlbumActivity.sResult.onAction(new ArrayList<>(java.util.Collections.singletonList(picked)));
        return photo;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo's thumbnail is decoded from the media store's file
    public void aStandardIsExecutedAtAPointWithAPhoto() throws Exception {
        // expression 5 marks the photo item, and uploadEventImage answers with the server name
        // p1.jpg for the uploaded file.
        Backend backend = TestSupport.backend("{" + TASK + ", \"selInsTaskIsm\": [{\"os_id\": \"31\", \"sdt_type\": \"fire\","
                + " \"standard_name\": \"Fire check\", \"inspect_name\": \"Extinguisher\", \"expression\": 5, \"ending\": \"\"}],"
                + " \"uploadEventImage\": {\"form\": \"raw\", \"data\": \"p1.jpg\"}, \"addInsStandardsMes\": {}}");
        StandardExecuteActivity execute = executeTheStandard();
        View row = item(shown(execute, "Extinguisher"));
        // The task is loaded by id_id 21 and the standard's items by the template id 31 from the
        // task's point.
        assertEquals("21", backend.requests("selInsTaskOnly").get(0).get("id_id"));
        assertEquals("31", backend.requests("selInsTaskIsm").get(0).get("id"));
        File photo = pickAPhoto(execute, row);
        submit(execute);
        TestSupport.waitFor(execute::isFinishing);
        // The upload request names the local file, while the saved result below carries the name
        // the server returned.
        assertEquals(photo.getName(), backend.requests("uploadEventImage").get(0).get("image"));
        // The body asserted is the standard's result JSON, where the item's ending holds p1.jpg
        // rather than the local path.
        assertTrue(backend.requests("addInsStandardsMes").get(0).get("body").contains("\"ending\":\"p1.jpg\""));
    }

    @Test
    public void aStandardNeedsEveryResultAndStaysOpenWhenItsSubmitFails() {
        // expression 3 is a text item; addInsStandardsMes gets no answer here, so the submit
        // fails.
        Backend backend = TestSupport.backend("{" + TASK + ", \"selInsTaskIsm\": [{\"os_id\": \"31\", \"sdt_type\": \"fire\","
                + " \"standard_name\": \"Fire check\", \"inspect_name\": \"Pressure\", \"expression\": 3, \"ending\": \"\"}]}");
        StandardExecuteActivity execute = executeTheStandard();
        View row = item(shown(execute, "Pressure"));
        // Submitting with the text still empty is refused with the standard's error toast and
        // sends nothing.
        submit(execute);
        assertEquals(execute.getString(R.string.submitted_error_standard), ShadowToast.getTextOfLatestToast());

        ((EditText) row.findViewById(R.id.et_text)).setText("12 bar");
        TestSupport.frame();
        submit(execute);
        // The second submit is sent with the typed text, but with no answer it fails.
        TestSupport.waitFor(() -> !backend.requests("addInsStandardsMes").isEmpty());
        assertTrue(backend.requests("addInsStandardsMes").get(0).get("body").contains("\"ending\":\"12 bar\""));
        TestSupport.frame();
        // After the failure a frame is drawn and the screen is still open, so the entered result
        // is not lost.
        assertFalse(execute.isFinishing());
    }

    @Test
    public void aMultipleChoiceItemSendsOnlyTheTickedOptionsAndNeedsOneWhenItHasNoDefault() {
        // Both items are multiple choice (expression 2) with options separated by commas;
        // Extinguisher has Dusty as its default and Hose has none.
        Backend backend = TestSupport.backend("{" + TASK + ", \"selInsTaskIsm\": [{\"os_id\": \"31\", \"sdt_type\": \"fire\","
                + " \"standard_name\": \"Fire check\", \"inspect_name\": \"Extinguisher\", \"expression\": 2,"
                + " \"expression_value\": \"Sealed,Dusty,Dented\", \"default_value\": \"Dusty\", \"ending\": \"\"},"
                + " {\"os_id\": \"31\", \"sdt_type\": \"fire\", \"standard_name\": \"Fire check\", \"inspect_name\": \"Hose\","
                + " \"expression\": 2, \"expression_value\": \"Dry,Wet\", \"default_value\": \"\", \"ending\": \"\"}],"
                + " \"addInsStandardsMes\": {}}");
        StandardExecuteActivity execute = executeTheStandard();
        ViewGroup extinguisher = item(shown(execute, "Extinguisher")).findViewById(R.id.cbLayout);
        // Children of cbLayout follow the option order, so index 2 is Dented and index 1 is Dusty.
        extinguisher.getChildAt(2).performClick(); // Dented
        extinguisher.getChildAt(1).performClick(); // the default Dusty, unticked
        // Extinguisher now has Dented ticked, but Hose has nothing ticked and no default, so this
        // submit is refused.
        submit(execute); // the Hose has no pick yet
        assertEquals(execute.getString(R.string.submitted_error_standard), ShadowToast.getTextOfLatestToast());

        ((ViewGroup) item(shown(execute, "Hose")).findViewById(R.id.cbLayout)).getChildAt(1).performClick(); // Wet
        submit(execute);
        TestSupport.waitFor(() -> !backend.requests("addInsStandardsMes").isEmpty());
        String sent = backend.requests("addInsStandardsMes").get(0).get("body");
        // Only Dented is sent for Extinguisher, which shows that unticking the default removed it,
        // and Wet is sent for Hose.
        assertTrue(sent, sent.contains("\"ending\":\"Dented\"") && sent.contains("\"ending\":\"Wet\""));
    }

    /**
     * Logs in and keeps the task Night round from start to end on the phone (a cached task) with the point
     * Gate and this item of its standard Fire check, and opens the main screen that takes the card readings.
     */
    private static void cacheTheTask(long start, long end, String item) {
        // record_state -1 and the item's empty ending give a point not yet read and an item not
        // yet done; item supplies the item's name and expression.
        EpatrolTask cached = new Gson().fromJson("{\"id_id\": 21, \"user_id\": 7, \"user_name\": \"Tester\", \"plan_name\": \"Night round\","
                + " \"start_time\": " + start + ", \"end_time\": " + end + ", \"positions\": [{\"pt_id\": 1,"
                + " \"position_id\": 4, \"position_name\": \"Gate\", \"record_state\": -1, \"template_id\": \"31\","
                + " \"template_name\": \"Fire check\", \"insPo\": [{\"pt_id\": 1, \"os_id\": \"31\", \"user_id\": 7,"
                + " \"standard_name\": \"Fire check\", " + item + "}]}]}", EpatrolTask.class);
        TestSupport.logIn();
        // A one-element array lets the callback lambda set a flag, because locals it captures must
        // be effectively final.
        boolean[] kept = {false};
        cached.insertAll(v -> kept[0] = true);
        TestSupport.waitFor(() -> kept[0]);
        // The main screen is set up after the task is stored, so the card readings it takes can
        // find the cached task.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the point's tag aa01 resolves, since the punches below look the point up by
        // that id.
        TestSupport.waitFor(() -> PointProvider.getPostionsByTabId("aa01") != null);
    }

    @Test
    public void aCardReadAtAPointOfACachedTaskKeepsTheStandardsResultOnThePhone() {
        // Only the points are answered, so addInsStandardsMes and uploadTaskinfo get no answer
        // while the reading is taken.
        Backend backend = TestSupport.backend("{" + POINTS + "}");
        long now = System.currentTimeMillis();
        cacheTheTask(now - 3600000, now + 3600000, "\"inspect_name\": \"Pressure\", \"expression\": 3, \"ending\": \"\"");

        // A punch at the current time falls inside the cached task's window of one hour either
        // side, so the standard screen is started from the application context.
        BleHelper.getInstance().onPunch(new BTBean("aa01", TimeUtil.Long2StrFormat(now, "yyyy-MM-dd HH:mm:ss")));
        TestSupport.waitFor(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        SelectStandardActivity standards = open(SelectStandardActivity.class, shadowOf(App.getInstance()).getNextStartedActivity());
        item(shown(standards, "Fire check")).findViewById(R.id.supertv).performClick();
        StandardExecuteCacheActivity execute = open(StandardExecuteCacheActivity.class, shadowOf(standards).getNextStartedActivity());
        ((EditText) item(shown(execute, "Pressure")).findViewById(R.id.et_text)).setText("12 bar");
        TestSupport.frame();
        submit(execute);
        TestSupport.waitFor(execute::isFinishing);

        // The cached result is read back from the StandardDetail table; tearDown leaves it empty
        // at the start of each test.
        StandardDetail result = DbUtils.getInstance().getDao(StandardDetail.class).queryBuilder().list().get(0);
        assertEquals("12 bar", result.getEnding());
        // The update flag marks the result as not yet sent, which is what the upload service picks
        // up.
        assertTrue(result.isUpdateStatus());
        // No standard request was sent, so the result stayed on the phone only.
        assertTrue(backend.requests("addInsStandardsMes").isEmpty());

        // sent later by the upload service
        backend.load("{" + POINTS + ", \"uploadTaskinfo\": {}}");
        // The service is created and started by hand; its first upload request is awaited before
        // it is destroyed.
        ServiceController<NetIntentService> upload = Robolectric.buildService(NetIntentService.class).create().startCommand(0, 0);
        TestSupport.waitFor(() -> !backend.requests("uploadTaskinfo").isEmpty());
        upload.destroy();
        assertTrue(backend.requests("uploadTaskinfo").get(0).get("body").contains("\"ending\":\"12 bar\""));
    }

    @Test
    public void aCardReadAfterACachedTaskEndedIsLateByTheMinutesSinceItsEnd() {
        TestSupport.backend("{" + POINTS + "}");
        // start is today's midnight taken from the date alone, and end is one hour after it.
        long start = TimeUtil.Long2LongFormat(System.currentTimeMillis(), "yyyy-MM-dd"), end = start + 3600000; // today 0:00 to 1:00
        cacheTheTask(start, end, "\"inspect_name\": \"Pressure\", \"expression\": 3, \"ending\": \"\"");

        // The punch is 30 minutes after the task's end, 30 × 60000 ms, so the point's state text
        // names 30 minutes of delay.
        BleHelper.getInstance().onPunch(new BTBean("aa01", TimeUtil.Long2StrFormat(end + 30 * 60000, "yyyy-MM-dd HH:mm:ss")));
        TestSupport.waitFor(() -> "打卡数据保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        Position read = DbUtils.getInstance().getDao(Position.class).queryBuilder().list().get(0);
        assertEquals("延迟30分钟", read.getStateStr());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo's thumbnail is decoded from the media store's file
    public void aPhotoTakenAtAPointOfACachedTaskIsKeptAsTheItemsResult() throws Exception {
        TestSupport.backend("{" + POINTS + "}");
        long now = System.currentTimeMillis();
        // expression 5 makes the cached item a photo item, as in the online photo test.
        cacheTheTask(now - 3600000, now + 3600000, "\"inspect_name\": \"Extinguisher\", \"expression\": 5, \"ending\": \"\"");
        BleHelper.getInstance().onPunch(new BTBean("aa01", TimeUtil.Long2StrFormat(now, "yyyy-MM-dd HH:mm:ss")));
        TestSupport.waitFor(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        SelectStandardActivity standards = open(SelectStandardActivity.class, shadowOf(App.getInstance()).getNextStartedActivity());
        item(shown(standards, "Fire check")).findViewById(R.id.supertv).performClick();
        StandardExecuteCacheActivity execute = open(StandardExecuteCacheActivity.class, shadowOf(standards).getNextStartedActivity());
        View row = item(shown(execute, "Extinguisher"));
        File photo = pickAPhoto(execute, row);
        submit(execute);
        TestSupport.waitFor(execute::isFinishing);
        // In the cached flow the item's ending is the file name under the upload cache folder
        // instead of a server name.
        assertEquals(Contact.PATH_UPLOAD_CACHE + photo.getName(),
                DbUtils.getInstance().getDao(StandardDetail.class).queryBuilder().list().get(0).getEnding());
    }

    @Test
    public void aCardReadingIsKeptOnThePhoneAndShowsWhetherItWasSent() {
        // Only the points are answered, so the first reading below has no upload answer and is
        // kept locally.
        Backend backend = TestSupport.backend("{" + POINTS + "}");
        // The records intent is built before the readings, and its screen is opened only after
        // both are stored.
        Intent records = workbenchEntry("手机上传记录");
        // A reading with an unanswered upload shows the failure toast and stays on the phone.
        BleHelper.getInstance().onPunch(new BTBean("aa01", "2026-12-10 08:30:00"));
        TestSupport.waitFor(() -> "打卡数据上传失败,数据已保存到本地,请在近期打卡中查看!".equals(ShadowToast.getTextOfLatestToast()));
        // Reloading the answers with addListRecordPlanTask lets the next reading be sent.
        backend.load("{" + POINTS + ", \"addListRecordPlanTask\": {}}");
        BleHelper.getInstance().onPunch(new BTBean("aa01", "2026-12-10 09:45:00"));
        TestSupport.waitFor(() -> "打卡数据上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The sent json holds the second reading's time, so that reading was sent.
        assertTrue(backend.requests("addListRecordPlanTask").get(0).get("json").contains("09:45:00"));

        MyCardInfoActivity screen = open(MyCardInfoActivity.class, records);
        // Each stored reading is listed by its time, and tv_state tells whether it was sent.
        assertEquals("未上传", ((TextView) item(shown(screen, "08:30:00")).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("已上传", ((TextView) item(shown(screen, "09:45:00")).findViewById(R.id.tv_state)).getText().toString());
        shown(screen, "Gate");
    }
}
