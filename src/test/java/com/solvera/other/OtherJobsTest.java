/*
 * Tests the rest of the workbench screens (video channels, reports, attendance, SIM traffic and
 * events), and holds the static screen helpers that GatewayMaintainTest imports. Each test scripts
 * a Backend with JSON for each endpoint and logs in. It opens activities with open, follows the
 * Intents they start with next, and hands results back by hand through receiveResult. It then
 * checks the views and the parameters recorded for each request. The row helpers wait for laid-out
 * children because lists fill only after their requests return, and tests wait or idle before they
 * read requests whose answers arrive later.
 */
package com.solvera.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.Gson;
import com.solvera.App;
import com.solvera.R;
import com.solvera.Screens;
import com.solvera.TestSupport;
import com.solvera.bean.monitoring.ChannelConfigList.EasyDarwinBean.BodyBean.ChannelsBean;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.workbench.other.attendance.AttendanceActivity;
import com.solvera.ui.workbench.other.attendance.noninductive.AttendanceTimeInfoActivity;
import com.solvera.ui.workbench.other.attendance.noninductive.NoninductiveAttendanceActivity;
import com.solvera.ui.workbench.other.card.SimCardMonitoringActivity;
import com.solvera.ui.workbench.other.card.SimCardMonitoringInfoActivity;
import com.solvera.ui.workbench.other.event.EventInfoActivity;
import com.solvera.ui.workbench.other.event.NewAddEventActivity;
import com.solvera.ui.workbench.other.event.NewEventManagerActivity;
import com.solvera.ui.workbench.other.event.ScreenEventActivity;
import com.solvera.ui.workbench.other.monitoring.ChannelConfigSetupActivity;
import com.solvera.ui.workbench.other.monitoring.ChannelInfoctivity;
import com.solvera.ui.workbench.other.monitoring.ChannelListActivity;
import com.solvera.ui.workbench.other.monitoring.HistoryVideoListActivity;
import com.solvera.ui.workbench.other.monitoring.VideoPlayActivity;
import com.solvera.ui.workbench.other.monitoring.config.IPSetupActivity;
import com.solvera.ui.workbench.other.monitoring.config.SelectTypeActivity;
import com.solvera.ui.workbench.other.report.MaintainStateInfoActivity;
import com.solvera.ui.workbench.other.report.ReportCenterActivity;
import com.solvera.ui.workbench.other.report.ReportInfoActivity;
import com.solvera.ui.workbench.other.report.ReportMessageActivity;
import com.solvera.ui.workbench.other.report.SelectProjectActivity;
import com.solvera.ui.workbench.other.report.TaskStateInfoActivity;
import com.solvera.utils.Contact;
import com.solvera.utils.TimeUtil;
import com.solvera.view.textView.SuperTextView;
import com.weavey.loading.lib.LoadingLayout;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import backend.Backend;
import tcking.github.com.giraffeplayer2.VideoView;

/** The workbench group "其他": video, reports, attendance, SIM traffic and events. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /** Opens a screen from the Intent the app builds (the workbench entry, or the one a screen started). */
    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // A null Intent means the plain Intent for the class; setup takes the activity through
        // create, start, resume and visible, and one frame then runs its first layout.
        T a = Robolectric.buildActivity(c, intent == null ? new Intent(App.getInstance(), c) : intent).setup().get();
        TestSupport.frame();
        return a;
    }

    static Intent next(Activity a) {
        // getNextStartedActivity removes the Intent from the queue, so each started screen can be
        // taken only once; the frame afterwards lets the screen that tapped settle.
        Intent i = shadowOf(a).getNextStartedActivity();
        TestSupport.frame();
        return i;
    }

    static void click(Activity a, int id) {
        // The frame runs before the tap, so views added or changed since the last frame are laid
        // out when they are clicked.
        TestSupport.frame();
        a.findViewById(id).performClick();
    }

    static int count(Activity a, int id) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        // Returns -1 while the list has no adapter, else the adapter's item count, which can be
        // larger than the number of rows on screen.
        return ad == null ? -1 : ad.getItemCount();
    }

    /** The i-th row on the screen of a list, once it is laid out and holds this view (not the empty view). */
    static View row(Activity a, int id, int i, int holds) {
        RecyclerView list = a.findViewById(id);
        // i is an index among the attached child views, not an adapter position; requiring the
        // holds view also rejects an empty view shown in place of rows.
        TestSupport.waitFor(() -> list.getChildAt(i) != null && list.getChildAt(i).findViewById(holds) != null);
        return list.getChildAt(i);
    }

    /** Whether a row of the list holds this view (an item, not the empty view). */
    static boolean shows(Activity a, int id, int holds) {
        RecyclerView list = a.findViewById(id);
        // Only attached children are scanned, so rows scrolled off screen are never found.
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(holds) != null)
                return true;
        return false;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsAreListedOpenedDiscussedAndAdded() {
        // One event with id 3 is listed; its details come from getEventToAll with no attachments,
        // comments or readers.
        Backend b = TestSupport.backend("{\"findIEventCom\": {\"total\": 1, \"eventMain\": [{\"te_id\": 3,"
                + " \"event_title\": \"Leak\", \"event_content\": \"pipe\", \"create_time\": \"2026-12-01 10:00:00\"}]},"
                + " \"getEventToAll\": {\"te_id\": 3, \"event_title\": \"Leak\", \"event_content\": \"pipe\", \"event_state\": 2,"
                + " \"user_id\": 7, \"user_name\": \"Tester\", \"address\": \"\", \"create_time\": \"2026-12-01 10:00:00\","
                + " \"add_info\": [], \"discussloong\": [], \"readUsers\": []},"
                + " \"addDiscuss\": {}, \"addIEventNew\": {}}");
        TestSupport.logIn();
        NewEventManagerActivity list = open(NewEventManagerActivity.class, null);
        View event = row(list, R.id.recyclerView, 0, R.id.tv_title);
        assertEquals("Leak", ((TextView) event.findViewById(R.id.tv_title)).getText().toString());
        event.performClick();

        // The details load after the screen opens; the title field fills once getEventToAll has
        // answered with id 3.
        EventInfoActivity info = open(EventInfoActivity.class, next(list));
        TestSupport.waitFor(() -> "Leak".equals(((SuperTextView) info.findViewById(R.id.tv_event_title)).getRightString()));
        assertEquals("3", b.requests("getEventToAll").get(0).get("te_id"));
        ((EditText) info.findViewById(R.id.et_comment)).setText("fixing");
        click(info, R.id.btn_send);
        // Waiting for a second getEventToAll request marks that the comment was sent and the
        // screen has fetched the details again.
        TestSupport.waitFor(() -> b.requests("getEventToAll").size() == 2);
        assertEquals("fixing", b.requests("addDiscuss").get(0).get("content"));

        NewAddEventActivity add = open(NewAddEventActivity.class, null);
        ((EditText) add.findViewById(R.id.et_title)).setText("Door");
        // With only a title, confirming stops on a content toast and sends nothing.
        click(add, R.id.btn_confirm);
        assertEquals("请填写事内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.content)).setText("broken");
        click(add, R.id.btn_confirm);
        TestSupport.waitFor(add::isFinishing);
        assertEquals("broken", b.requests("addIEventNew").get(0).get("event_content"));
        assertEquals("Door", b.requests("addIEventNew").get(0).get("event_title"));
    }

    @Test
    public void videoLogsInToTheRecorderListsChannelsAndPlaysOne() {
        // The recorder entry gives the login name nvr; login, channel list and stream use the
        // easydarwin answer form, while the recording flags and the day list use the raw form.
        Backend b = TestSupport.backend("{\"selMntip\": {\"mntList\": [{\"mntip\": \"${backend}/\", \"login_name\": \"nvr\","
                + " \"login_pwd\": \"pw\"}]},"
                + " \"NvrLogin\": {\"form\": \"easydarwin\", \"data\": {\"Token\": \"nvr-tok\"}},"
                + " \"getchannels\": {\"form\": \"easydarwin\", \"data\": {\"Channels\": [{\"Channel\": 1, \"Name\": \"Gate\", \"Online\": 1}]}},"
                + " \"getchannelstream\": {\"form\": \"easydarwin\", \"data\": {\"URL\": \"rtmp://cam/1\", \"ChannelName\": \"Gate\"}},"
                + " \"queryflags\": {\"form\": \"raw\", \"data\": {\"202612\": \"0110\"}},"
                + " \"NVRquery_daily\": {\"form\": \"raw\", \"data\": {\"list\": [{\"startAt\": \"20261202100000\", \"hls\": \"/r.m3u8\"}]}}}");
        TestSupport.logIn();
        ChannelListActivity list = open(ChannelListActivity.class, null);
        View gate = row(list, R.id.recyclerview, 0, R.id.textview);
        assertEquals("nvr", b.requests("NvrLogin").get(0).get("username"));
        // The model keeps the returned Token behind a token= prefix.
        assertEquals("token=nvr-tok", MonitoringModel.getInstash().getToken());
        assertEquals("Gate", ((TextView) gate.findViewById(R.id.textview)).getText().toString());
        gate.performClick();

        ChannelInfoctivity channel = open(ChannelInfoctivity.class, next(list));
        VideoView video = channel.findViewById(R.id.videoView);
        TextView day = row(channel, R.id.recyclerview, 0, R.id.item_textview).findViewById(R.id.item_textview);
        // The channel screen must start playing the live stream that getchannelstream returned for
        // channel 1, and lists its recording days from queryflags.
        TestSupport.waitFor(() -> video.getPlayer().isPlaying());
        assertEquals("1", b.requests("getchannelstream").get(0).get("channel"));
        assertEquals("2026-12-02", day.getText().toString());
        // Opening a day queries its recordings with the day written without dashes, as the
        // NVRquery_daily assertion shows.
        day.performClick();

        // These screens are opened through TestSupport.open rather than the local open.
        HistoryVideoListActivity records = TestSupport.open(HistoryVideoListActivity.class, next(channel));
        row(records, R.id.recyclerview, 0, R.id.textview).performClick();
        assertEquals("20261202", b.requests("NVRquery_daily").get(0).get("day"));
        // Tapping a recording opens the player, which must start playing.
        VideoPlayActivity play = TestSupport.open(VideoPlayActivity.class, next(records));
        TestSupport.waitFor(() -> ((VideoView) play.findViewById(R.id.videoView)).getPlayer().isPlaying());
    }

    @Test
    public void reportShowsTheWeeksFiguresAndASliceOpensItsTasks() {
        // The weekly report answer gives 9 tasks in total with three rates; selInsTaskSearchOld
        // answers with an empty object.
        Backend b = TestSupport.backend("{\"selReportByType\": [{\"all_size\": 9, \"continueSize\": 6, \"nocontinue\": 2,"
                + " \"abnormal\": 1, \"c_rate\": \"66%\", \"n_rate\": \"22%\", \"a_rate\": \"11%\"}],"
                + " \"selInsTaskSearchOld\": {}}");
        TestSupport.logIn();
        ReportCenterActivity report = open(ReportCenterActivity.class, null);
        TestSupport.waitFor(() -> "9".equals(text(report, R.id.tv_total)));
        assertEquals("5", b.requests("selReportByType").get(0).get("project_id"));
        assertEquals("66%", text(report, R.id.tv7));
        ((PieChart) report.findViewById(R.id.chart)).highlightValue(new Highlight(0, 0, -1), true);

        // Highlighting slice 0 with the callback flag set fires the chart's selection listener,
        // which is expected to start the completed-tasks screen.
        Intent tasks = next(report);
        assertEquals(TaskStateInfoActivity.class.getName(), tasks.getComponent().getClassName());
        TaskStateInfoActivity done = open(TaskStateInfoActivity.class, tasks);
        TestSupport.waitFor(() -> !b.requests("selInsTaskSearchOld").isEmpty());
        assertEquals("已完成的任务", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void attendanceListsDeviceAndNonInductiveRecordsAndOpensADay() {
        // Device attendance gives user 8 with one day and sf 2; the non-inductive report gives one
        // day of att_long 480; the details give one entry time and no exit.
        Backend b = TestSupport.backend("{\"attendanceMessage\": {\"attSize\": 1, \"users\": [{\"user_id\": 8, \"user_name\": \"Ann\","
                + " \"dates\": [{\"date\": \"2026-12-09\", \"rc\": \"08:00\", \"sf\": 2}]}]},"
                + " \"selAttReport\": {\"attSize\": 1, \"users\": [{\"user_id\": 8, \"user_name\": \"Ann\", \"dates\": [{\"user_id\": 8,"
                + " \"user_name\": \"Ann\", \"at_date\": \"2026-12-09\", \"project_id\": 5, \"in_time\": 1765267200000, \"att_long\": 480}]}]},"
                + " \"selAttReportDetails\": {\"dates\": [{\"in_time\": \"08:00\", \"out_time\": \"无\", \"in_position_name\": \"Gate\","
                + " \"out_position_name\": \"无\"}]}}");
        TestSupport.logIn();
        AttendanceActivity device = open(AttendanceActivity.class, null);
        // The row at index 1 shows sf 2 as a count with a unit suffix, and tv4 shows attSize 1.
        assertEquals("2次", ((SuperTextView) row(device, R.id.recyclerview, 1, R.id.tv_roll).findViewById(R.id.tv_roll)).getRightString());
        assertEquals("1", ((SuperTextView) device.findViewById(R.id.tv4)).getRightString());

        NoninductiveAttendanceActivity sensed = open(NoninductiveAttendanceActivity.class, null);
        View day = row(sensed, R.id.recyclerview, 1, R.id.tv_total);
        assertEquals("1", ((SuperTextView) sensed.findViewById(R.id.item_superTextView4)).getRightString());
        // att_long 480 is shown as minutes.
        assertEquals("480分钟", ((TextView) day.findViewById(R.id.tv_total)).getText().toString());
        day.performClick();
        AttendanceTimeInfoActivity times = open(AttendanceTimeInfoActivity.class, next(sensed));
        View period = row(times, R.id.recyclerview, 1, R.id.item_superTextView2);
        // The entry time is marked as an entry on the row at index 1 of the details.
        assertEquals("08:00(进)", ((SuperTextView) period.findViewById(R.id.item_superTextView2)).getRightString());
        // The details request sends the user id and attendance date of the tapped day.
        assertEquals("8", b.requests("selAttReportDetails").get(0).get("userId"));
        assertEquals("2026-12-09", b.requests("selAttReportDetails").get(0).get("attDate"));
    }

    @Test
    public void simTrafficListsTheProjectsCardsAndOpensOne() {
        // One card with id 4, MAC AA:BB, an ICCID and 30 of remaining traffic.
        Backend b = TestSupport.backend("{\"selWlSimCard\": {\"total\": 1, \"mes\": [{\"id\": 4, \"card_type\": \"蓝牙网关\","
                + " \"card_mac\": \"AA:BB\", \"msisdn\": \"1064\", \"iccid\": \"8986\", \"expire_state\": 2, \"end_date\": \"2027-01-01\","
                + " \"flow_remain\": 30}]}}");
        TestSupport.logIn();
        SimCardMonitoringActivity cards = open(SimCardMonitoringActivity.class, null);
        View card = row(cards, R.id.recyclerview, 1, R.id.stv6);
        // The card list request sends the project name Park, which no endpoint here returns.
        assertEquals("Park", b.requests("selWlSimCard").get(0).get("pro_name"));
        assertEquals("MAC地址：AA:BB", ((SuperTextView) card.findViewById(R.id.stv6)).getLeftString());
        card.performClick();

        SimCardMonitoringInfoActivity info = open(SimCardMonitoringInfoActivity.class, next(cards));
        // The info screen shows the iccid and flow_remain of the tapped card.
        assertEquals("8986", ((SuperTextView) info.findViewById(R.id.tv7)).getRightString());
        assertEquals("30", ((SuperTextView) info.findViewById(R.id.tv9)).getRightString());
    }

    @Test
    public void simTrafficLoadsTheNextPageOfCardsOnScrolling() {
        // Builds twenty cards, ids 1 to 20 with MACs AA:1 to AA:20, as the first page.
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 20; i++)
            page.append(i == 1 ? "" : ", ").append("{\"id\": ").append(i).append(", \"card_mac\": \"AA:").append(i).append("\"}");
        // total 21 leaves one card unloaded; the rule answers a page 2 request with card 21 only,
        // and every other request gets the twenty.
        Backend b = TestSupport.backend("{\"selWlSimCard\": {\"rules\": [{\"when\": {\"page\": \"2\"}, \"data\": {\"total\": 21,"
                + " \"mes\": [{\"id\": 21, \"card_mac\": \"CC:21\"}]}}], \"data\": {\"total\": 21, \"mes\": [" + page + "]}}}");
        TestSupport.logIn();
        SimCardMonitoringActivity cards = open(SimCardMonitoringActivity.class, null);
        row(cards, R.id.recyclerview, 1, R.id.stv6);
        ((RecyclerView) cards.findViewById(R.id.recyclerview)).scrollToPosition(count(cards, R.id.recyclerview) - 1);
        Screens.shown(cards, "MAC地址：CC:21");
        // The second request is the one for page 2.
        assertEquals("2", b.requests("selWlSimCard").get(1).get("page"));
    }

    @Test
    public void anEventNeedsAPlainTitleAndVideoWithoutARecorderLogsInToNothing() {
        // No recorder is listed, and addIEventNew would succeed if it were reached.
        Backend b = TestSupport.backend("{\"addIEventNew\": {}, \"selMntip\": {\"mntList\": []}}");
        TestSupport.logIn();
        NewAddEventActivity add = open(NewAddEventActivity.class, null);
        ((EditText) add.findViewById(R.id.content)).setText("broken");
        click(add, R.id.btn_confirm);
        // A missing title is refused before the special-character check runs.
        assertEquals("请填写事件标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("Door#1");
        click(add, R.id.btn_confirm);
        // A title containing # is refused, and no event request is sent.
        assertEquals("标题不能有特殊字符", ShadowToast.getTextOfLatestToast());
        assertTrue(b.requests("addIEventNew").isEmpty());

        ChannelListActivity video = open(ChannelListActivity.class, null);
        TestSupport.waitFor(() -> !b.requests("selMntip").isEmpty());
        // One frame after the recorder list arrives, no login has been tried and the list holds no
        // channel row.
        TestSupport.frame();
        assertTrue(b.requests("NvrLogin").isEmpty());
        assertFalse(shows(video, R.id.recyclerview, R.id.textview));
    }

    /** Fills the input dialog a tap on this row opened. */
    static void input(Activity a, int id, String text) {
        click(a, id);
        // The tap must have opened a MaterialDialog with an input field; as the latest dialog it
        // gets the text and is confirmed with its positive button.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    static String right(Activity a, int id) {
        return ((SuperTextView) a.findViewById(id)).getRightString();
    }

    @Test
    public void aCameraNeedsItsAddressBeforeItsTypeWhichBuildsItsRtspAddress() {
        // An empty script, since this test checks no request.
        TestSupport.backend("{}");
        TestSupport.logIn();
        // The channel has an empty IP, so choosing its type is refused until an address is
        // entered.
        ChannelsBean gate = new Gson().fromJson("{\"Channel\": 2, \"Name\": \"Gate\", \"IP\": \"\", \"Port\": 554,"
                + " \"UserName\": \"admin\", \"Password\": \"pw\"}", ChannelsBean.class);
        ChannelConfigSetupActivity camera = open(ChannelConfigSetupActivity.class,
                new Intent(App.getInstance(), ChannelConfigSetupActivity.class).putExtra("data", gate));
        assertEquals("Gate", right(camera, R.id.tv_1));
        click(camera, R.id.tv_type);
        assertEquals(camera.getString(R.string.inputHint), ShadowToast.getTextOfLatestToast());
        // peek leaves the queue untouched; null proves the type picker was not started.
        assertEquals(null, shadowOf(camera).peekNextStartedActivity());

        // Entering the address through its dialog lets the type picker open.
        input(camera, R.id.tv_7, "cam.local");
        click(camera, R.id.tv_type);
        Intent pick = next(camera);
        SelectTypeActivity type = TestSupport.open(SelectTypeActivity.class, pick);
        click(type, R.id.tv1);
        assertTrue(type.isFinishing());
        shadowOf(camera).receiveResult(pick, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        // The RTSP address joins UserName admin, Password pw, the entered host and Port 554,
        // followed by the path of the type picked under tv1.
        assertEquals("rtsp://admin:pw@cam.local:554/H.264/ch34/main/av_stream", right(camera, R.id.tv_RTSP));

        IPSetupActivity server = open(IPSetupActivity.class, null);
        // Saving the recorder server with empty fields stops on the input hint.
        click(server, R.id.tv_menu);
        assertEquals(server.getString(R.string.inputHint), ShadowToast.getTextOfLatestToast());
        input(server, R.id.tv1, "nvr host");
        input(server, R.id.tv2, "nvr");
        input(server, R.id.tv3, "pw");
        click(server, R.id.tv_menu);
        // With all three fields filled, a host containing a space fails the address format check.
        assertEquals("地址格式不正确！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWorkOrderReportOfAnotherProjectOpensItsTimedOutOrders() {
        // The report answer has four figures and no rates; selWoSearch returns one order named
        // Leak.
        Backend b = TestSupport.backend("{\"selReportByType\": [{\"all_size\": 3, \"continueSize\": 1, \"nocontinue\": 1, \"abnormal\": 1}],"
                + " \"selWoSearch\": {\"woos\": [{\"wo_id\": 9, \"wo_name\": \"Leak\", \"user_name\": \"Ann\"}]}}");
        TestSupport.logIn();
        // Two projects are stored in the user's group JSON; Zoo has project 6 and company 3, and
        // these reach the timed-out orders screen below.
        UserSharePrefences.getInstash(App.getInstance()).setGroupJson("[{\"project_id\": 5, \"project_name\": \"Park\", \"company_id\": 2},"
                + " {\"project_id\": 6, \"project_name\": \"Zoo\", \"company_id\": 3}]");
        ReportCenterActivity report = open(ReportCenterActivity.class, null);
        click(report, R.id.tv_project);
        Intent pick = next(report);
        SelectProjectActivity projects = TestSupport.open(SelectProjectActivity.class, pick);
        ((EditText) projects.findViewById(R.id.et_search)).setText("Zoo");
        // After filtering on Zoo, the row at index 1 is tapped and its result is handed back to
        // the report.
        row(projects, R.id.recyclerview, 1, R.id.supertv).performClick();
        shadowOf(report).receiveResult(pick, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
        assertEquals("Zoo", right(report, R.id.tv_project));

        // The type chooser is a dialog; the first view whose text contains the searched label is
        // tapped to switch the report type.
        click(report, R.id.tv_type);
        TestSupport.frame();
        ArrayList<View> items = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "工单", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        // Switching type sends a report request with type 1; tv11 shows its new label once that
        // answer is displayed.
        TestSupport.waitFor(() -> b.requests("selReportByType").stream().anyMatch(r -> "1".equals(r.get("type"))));
        TestSupport.waitFor(() -> "超时".equals(text(report, R.id.tv11)));
        ((PieChart) report.findViewById(R.id.chart)).highlightValue(new Highlight(2, 0, -1), true);

        // Highlighting slice 2 starts the timed-out list with the chosen project's id 6 and
        // company id 3.
        Intent timedOut = next(report);
        assertEquals(6, timedOut.getIntExtra("id", 0));
        assertEquals(3, timedOut.getIntExtra("company_id", 0));
        MaintainStateInfoActivity late = TestSupport.open(MaintainStateInfoActivity.class, timedOut);
        View order = row(late, R.id.recyclerview, 0, R.id.text1);
        assertEquals("工单名称：Leak", ((TextView) order.findViewById(R.id.text1)).getText().toString());
        // The order list asks with state 7, and each row puts a label before the order name.
        assertEquals("7", b.requests("selWoSearch").get(0).get("state"));
    }

    @Test
    public void aReportOpenedByItsIdOrAsAMessageShowsIt() {
        // A report looked up by its id: 4 tasks, with a start and an end date.
        Backend b = TestSupport.backend("{\"selReportByID\": [{\"all_size\": 4, \"start_date\": \"2026-12-01\", \"end_date\": \"2026-12-07\"}]}");
        TestSupport.logIn();
        ReportInfoActivity info = open(ReportInfoActivity.class,
                new Intent(App.getInstance(), ReportInfoActivity.class).putExtra("id", "31").putExtra("title", "周报"));
        View week = row(info, R.id.recyclerview, 0, R.id.tv_total);
        assertEquals("31", b.requests("selReportByID").get(0).get("id"));
        assertEquals("4", ((TextView) week.findViewById(R.id.tv_total)).getText().toString());
        // The row title joins a type label with the answer's start_date and end_date in
        // parentheses.
        assertEquals("巡检任务(2026-12-01 - 2026-12-07)", ((TextView) week.findViewById(R.id.tv_type)).getText().toString());

        ReportMessageActivity message = open(ReportMessageActivity.class, new Intent(App.getInstance(), ReportMessageActivity.class)
                .putExtra("title", "报表").putExtra("title2", "本周巡检").putExtra("content", "9 项"));
        // title2 is shown inside the content view and title in the screen's own title field; both
        // use the id tv_title, so the content's is looked up inside contentview first.
        View content = message.findViewById(R.id.contentview);
        assertEquals("本周巡检", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("9 项", text(message, R.id.tv_content));
        assertEquals("报表", text(message, R.id.tv_title));
    }

    @Test
    public void theEventFilterAsksForHandledEventsOfTodayWithTheSearchWords() {
        // An empty event list; the first findIEventCom request is the screen's initial load.
        Backend b = TestSupport.backend("{\"findIEventCom\": {\"eventMain\": []}}");
        TestSupport.logIn();
        NewEventManagerActivity list = open(NewEventManagerActivity.class, null);
        click(list, R.id.img_menu2);
        Intent filter = next(list);
        ScreenEventActivity screen = TestSupport.open(ScreenEventActivity.class, filter);
        ((RadioGroup) screen.findViewById(R.id.rg1)).check(R.id.rb2);
        ((RadioGroup) screen.findViewById(R.id.rg2)).check(R.id.rb03);
        ((EditText) screen.findViewById(R.id.et_search)).setText("pipe");
        // Confirming returns the filter in a result Intent, which is handed back to the list by
        // hand.
        click(screen, R.id.btn_confirm);
        shadowOf(list).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The second request carries the filter: rb2 gives event_state 1, rb03 gives a start_time
        // of today, and the typed words go under search.
        TestSupport.waitFor(() -> b.requests("findIEventCom").size() == 2);
        Map<String, String> asked = b.requests("findIEventCom").get(1);
        assertEquals("1", asked.get("event_state"));
        assertEquals("pipe", asked.get("search"));
        assertEquals(TimeUtil.getTodayString(), asked.get("start_time"));
    }

    /** Taps the add-picture slot and picks a photo of the gallery: the media store knows it (its path is the store's to give). */
    private static File pickAPicture(NewAddEventActivity add) throws Exception {
        shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup pictures = add.findViewById(R.id.multi_image_view);
        // The last child of the picture view is the add slot.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "door.jpg");
        // The media store supplies the file path in its DATA column; the folders are made and
        // three bytes written so that the file exists.
        Uri uri = add.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        Cursor c = add.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        c.moveToFirst();
        File file = new File(c.getString(0));
        c.close();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        // Hands the one picked file to the form through the album's static result callback, as
        // after a pick.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picked)));
        return file;
    }

    @Test
    public void anEventsPictureIsUploadedBeforeTheEvent() throws Exception {
        // The upload answers p1.jpg; the event then sends that name under addInfor with a leading
        // slash, unlike the work-order form, which sends it unchanged.
        Backend b = TestSupport.backend("{\"uploadEventImage\": {\"form\": \"raw\", \"data\": \"p1.jpg\"}, \"addIEventNew\": {}}");
        TestSupport.logIn();
        NewAddEventActivity add = open(NewAddEventActivity.class, null);
        File file = pickAPicture(add);

        ((EditText) add.findViewById(R.id.et_title)).setText("Door");
        ((EditText) add.findViewById(R.id.content)).setText("broken");
        click(add, R.id.btn_confirm);
        TestSupport.waitFor(add::isFinishing);
        // The upload names the picked file by its own file name as image.
        assertEquals(file.getName(), b.requests("uploadEventImage").get(0).get("image"));
        assertEquals("/p1.jpg", b.requests("addIEventNew").get(0).get("addInfor"));
    }

    @Test
    public void anEventsAuthorMarksItHandledButAnEmptyCommentIsRefused() {
        // The event belongs to user 7 and already holds one comment.
        Backend b = TestSupport.backend("{\"getEventToAll\": {\"te_id\": 3, \"event_title\": \"Leak\", \"event_content\": \"pipe\","
                + " \"event_state\": 2, \"user_id\": 7, \"address\": \"\", \"add_info\": [], \"readUsers\": [],"
                + " \"discussloong\": [{\"user_name\": \"Ann\", \"replay\": \"on my way\"}]}, \"updateEventCom\": {}}");
        TestSupport.logIn();
        EventInfoActivity info = open(EventInfoActivity.class,
                new Intent(App.getInstance(), EventInfoActivity.class).putExtra(EventInfoActivity.EXTRA_DATA, 3));
        // Comments are listed in recyclerview2, apart from the other lists of the screen.
        View said = row(info, R.id.recyclerview2, 0, R.id.tv_content);
        assertEquals("on my way", ((TextView) said.findViewById(R.id.tv_content)).getText().toString());
        // Sending with an empty comment stops on a toast.
        click(info, R.id.btn_send);
        assertEquals("请输入评论信息", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) info.findViewById(R.id.rg)).check(R.id.rb1);
        // With rb1 chosen, saving sends event_state 1 for event 3 and closes the details.
        click(info, R.id.tv_menu);
        TestSupport.waitFor(info::isFinishing);
        assertEquals("1", b.requests("updateEventCom").get(0).get("event_state"));
        assertEquals("3", b.requests("updateEventCom").get(0).get("te_id"));
    }

    @Test
    public void anEventWhoseDetailsCameBackEmptySendsNoComment() {
        // The details answer is null, and addDiscuss would succeed if it were called.
        Backend b = TestSupport.backend("{\"getEventToAll\": null, \"addDiscuss\": {}}");
        TestSupport.logIn();
        EventInfoActivity info = open(EventInfoActivity.class,
                new Intent(App.getInstance(), EventInfoActivity.class).putExtra(EventInfoActivity.EXTRA_DATA, 3));
        TestSupport.waitFor(() -> !b.requests("getEventToAll").isEmpty());
        TestSupport.idle();
        EditText comment = info.findViewById(R.id.et_comment);
        // The comment field is still shown, but sending must post no comment for details that
        // never loaded.
        assertTrue(comment.isShown());
        comment.setText("fixing");
        click(info, R.id.btn_send);
        TestSupport.idle();
        assertTrue(b.requests("addDiscuss").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded for its watermark as on a device
    public void anEventWithAPictureThatTheServerRefusedIsSentAgainWithItsPicture() throws Exception {
        // The first script uploads the picture but refuses the event with error code 1.
        Backend refusing = TestSupport.backend("{\"uploadEventImage\": {\"form\": \"raw\", \"data\": \"p1.jpg\"},"
                + " \"addIEventNew\": {\"rules\": [], \"error_code\": 1}}");
        TestSupport.logIn();
        NewAddEventActivity add = open(NewAddEventActivity.class, null);
        File file = pickAPicture(add);
        ((EditText) add.findViewById(R.id.et_title)).setText("Door");
        ((EditText) add.findViewById(R.id.content)).setText("broken");
        click(add, R.id.btn_confirm);
        TestSupport.waitFor(() -> !refusing.requests("addIEventNew").isEmpty());
        TestSupport.idle();
        // A refused event keeps the form open with its picture.
        assertFalse(add.isFinishing());
        // The size of the first upload is kept so the retry can be compared with it.
        String picture = refusing.requests("uploadEventImage").get(0).get("@Content-Length");

        // Under a new script, confirming the same form again must upload again and then succeed.
        Backend b = TestSupport.backend("{\"uploadEventImage\": {\"form\": \"raw\", \"data\": \"p2.jpg\"}, \"addIEventNew\": {}}");
        click(add, R.id.btn_confirm);
        TestSupport.waitFor(add::isFinishing);
        assertEquals(file.getName(), b.requests("uploadEventImage").get(0).get("image"));
        // the picture itself again, not the deleted copy of the first try (under Robolectric that comes back as an empty file)
        assertEquals(picture, b.requests("uploadEventImage").get(0).get("@Content-Length"));
        // The event now names the second upload's answer.
        assertEquals("/p2.jpg", b.requests("addIEventNew").get(0).get("addInfor"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded for its watermark as on a device
    public void anEventsPictureKeepsTheDateItWasTakenOnUnderItsWatermark() throws Exception {
        Backend b = TestSupport.backend("{}"); // the upload fails, so the copy to send stays
        TestSupport.logIn();
        NewAddEventActivity add = open(NewAddEventActivity.class, null);
        File file = pickAPicture(add);
        // The picked file is overwritten with a real 40 by 30 JPEG so it can be decoded, and its
        // EXIF date is set before confirming.
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface taken = new ExifInterface(file.getPath());
        taken.setAttribute(ExifInterface.TAG_DATETIME, "2026:11:05 08:30:00");
        taken.saveAttributes();
        ((EditText) add.findViewById(R.id.et_title)).setText("Door");
        ((EditText) add.findViewById(R.id.content)).setText("broken");
        click(add, R.id.btn_confirm);
        // After the upload request, idle lets the screen finish its work; the copy prepared for
        // sending is then read from the upload cache under the picture's file name.
        TestSupport.waitFor(() -> !b.requests("uploadEventImage").isEmpty());
        TestSupport.idle();
        ExifInterface sent = new ExifInterface(new ByteArrayInputStream(Files.readAllBytes(new File(Contact.PATH_UPLOAD_CACHE + file.getName()).toPath())));
        assertEquals("2026-11-05 08:30:00", sent.getAttribute(ExifInterface.TAG_DATETIME)); // as the watermark writes it
    }

    @Test
    public void failedRequestsShowAnErrorAndGoNoFurther() {
        // The recorder login answers 401 in the easydarwin form, addIEventNew fails with code 1,
        // and selWoSearch is not scripted at all.
        Backend b = TestSupport.backend("{\"selMntip\": {\"mntList\": [{\"mntip\": \"${backend}/\", \"login_name\": \"nvr\"}]},"
                + " \"NvrLogin\": {\"form\": \"easydarwin\", \"rules\": [], \"error_code\": 401, \"error_string\": \"Unauthorized\"},"
                + " \"addIEventNew\": {\"rules\": [], \"error_code\": 1}}");
        TestSupport.logIn();
        ChannelListActivity video = open(ChannelListActivity.class, null);
        // A failed login puts the loading layout into its error state, and the channel list is
        // never requested.
        TestSupport.waitFor(() -> video.loading.getStatus() == LoadingLayout.Error);
        assertTrue(b.requests("getchannels").isEmpty());

        // The order list, with no scripted answer, ends in the error state too.
        MaintainStateInfoActivity orders = open(MaintainStateInfoActivity.class, null);
        TestSupport.waitFor(() -> orders.loading.getStatus() == LoadingLayout.Error);

        NewAddEventActivity add = open(NewAddEventActivity.class, null);
        ((EditText) add.findViewById(R.id.et_title)).setText("Door");
        ((EditText) add.findViewById(R.id.content)).setText("broken");
        // A failed event request leaves the form open after one frame.
        click(add, R.id.btn_confirm);
        TestSupport.waitFor(() -> !b.requests("addIEventNew").isEmpty());
        TestSupport.frame();
        assertFalse(add.isFinishing());
    }
}
