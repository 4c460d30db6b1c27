package com.solvera.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvera.App;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.model.monitoring.MonitoringModel;
import com.solvera.ui.workbench.other.attendance.AttendanceActivity;
import com.solvera.ui.workbench.other.attendance.noninductive.AttendanceTimeInfoActivity;
import com.solvera.ui.workbench.other.attendance.noninductive.NoninductiveAttendanceActivity;
import com.solvera.ui.workbench.other.card.SimCardMonitoringActivity;
import com.solvera.ui.workbench.other.card.SimCardMonitoringInfoActivity;
import com.solvera.ui.workbench.other.event.EventInfoActivity;
import com.solvera.ui.workbench.other.report.ReportCenterActivity;
import com.solvera.ui.workbench.other.report.TaskStateInfoActivity;
import com.solvera.ui.workbench.other.monitoring.ChannelInfoctivity;
import com.solvera.ui.workbench.other.monitoring.ChannelListActivity;
import com.solvera.ui.workbench.other.monitoring.HistoryVideoListActivity;
import com.solvera.ui.workbench.other.event.NewAddEventActivity;
import com.solvera.ui.workbench.other.event.NewEventManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import com.solvera.view.textView.SuperTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;
import tcking.github.com.giraffeplayer2.VideoView;

/** The workbench group "其他": video, reports, attendance, SIM traffic and events. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    /** Opens a screen from the Intent the app builds (the workbench entry, or the one a screen started). */
    static <T extends Activity> T open(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent == null ? new Intent(App.getInstance(), c) : intent).setup().get();
        TestSupport.frame();
        return a;
    }

    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        TestSupport.frame();
        return i;
    }

    static void click(Activity a, int id) {
        TestSupport.frame();
        a.findViewById(id).performClick();
    }

    static int count(Activity a, int id) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        return ad == null ? -1 : ad.getItemCount();
    }

    /** The i-th row on the screen of a list, once it is laid out and holds this view (not the empty view). */
    static View row(Activity a, int id, int i, int holds) {
        RecyclerView list = a.findViewById(id);
        TestSupport.waitFor(() -> list.getChildAt(i) != null && list.getChildAt(i).findViewById(holds) != null);
        return list.getChildAt(i);
    }

    /** Whether a row of the list holds this view (an item, not the empty view). */
    static boolean shows(Activity a, int id, int holds) {
        RecyclerView list = a.findViewById(id);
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

        EventInfoActivity info = open(EventInfoActivity.class, next(list));
        TestSupport.waitFor(() -> !b.requests("getEventToAll").isEmpty());
        assertEquals("3", b.requests("getEventToAll").get(0).get("te_id"));
        ((EditText) info.findViewById(R.id.et_comment)).setText("fixing");
        click(info, R.id.btn_send);
        TestSupport.waitFor(() -> b.requests("getEventToAll").size() == 2);
        assertEquals("fixing", b.requests("addDiscuss").get(0).get("content"));

        NewAddEventActivity add = open(NewAddEventActivity.class, null);
        ((EditText) add.findViewById(R.id.et_title)).setText("Door");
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
        Backend b = TestSupport.backend("{\"selMntip\": {\"mntList\": [{\"mntip\": \"${backend}/\", \"login_name\": \"nvr\","
                + " \"login_pwd\": \"pw\"}]},"
                + " \"NvrLogin\": {\"form\": \"easydarwin\", \"data\": {\"Token\": \"nvr-tok\"}},"
                + " \"getchannels\": {\"form\": \"easydarwin\", \"data\": {\"Channels\": [{\"Channel\": 1, \"Name\": \"Gate\", \"Online\": 1}]}},"
                + " \"getchannelstream\": {\"form\": \"easydarwin\", \"data\": {\"URL\": \"rtmp://cam/1\", \"ChannelName\": \"Gate\"}},"
                + " \"queryflags\": {\"form\": \"raw\", \"data\": {\"202612\": \"0110\"}}}");
        TestSupport.logIn();
        ChannelListActivity list = open(ChannelListActivity.class, null);
        View gate = row(list, R.id.recyclerview, 0, R.id.textview);
        assertEquals("nvr", b.requests("NvrLogin").get(0).get("username"));
        assertEquals("token=nvr-tok", MonitoringModel.getInstash().getToken());
        assertEquals("Gate", ((TextView) gate.findViewById(R.id.textview)).getText().toString());
        gate.performClick();

        ChannelInfoctivity channel = open(ChannelInfoctivity.class, next(list));
        VideoView video = channel.findViewById(R.id.videoView);
        TextView day = row(channel, R.id.recyclerview, 0, R.id.item_textview).findViewById(R.id.item_textview);
        TestSupport.waitFor(() -> video.getPlayer().isPlaying());
        assertEquals("1", b.requests("getchannelstream").get(0).get("channel"));
        assertEquals("2026-12-02", day.getText().toString());
        day.performClick();
        assertEquals(HistoryVideoListActivity.class.getName(), next(channel).getComponent().getClassName());
    }

    @Test
    public void reportShowsTheWeeksFiguresAndASliceOpensItsTasks() {
        Backend b = TestSupport.backend("{\"selReportByType\": [{\"all_size\": 9, \"continueSize\": 6, \"nocontinue\": 2,"
                + " \"abnormal\": 1, \"c_rate\": \"66%\", \"n_rate\": \"22%\", \"a_rate\": \"11%\"}],"
                + " \"selInsTaskSearchOld\": {}}");
        TestSupport.logIn();
        ReportCenterActivity report = open(ReportCenterActivity.class, null);
        TestSupport.waitFor(() -> "9".equals(text(report, R.id.tv_total)));
        assertEquals("5", b.requests("selReportByType").get(0).get("project_id"));
        assertEquals("66%", text(report, R.id.tv7));
        ((PieChart) report.findViewById(R.id.chart)).highlightValue(new Highlight(0, 0, -1), true);

        Intent tasks = next(report);
        assertEquals(TaskStateInfoActivity.class.getName(), tasks.getComponent().getClassName());
        TaskStateInfoActivity done = open(TaskStateInfoActivity.class, tasks);
        TestSupport.waitFor(() -> !b.requests("selInsTaskSearchOld").isEmpty());
        assertEquals("已完成的任务", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void attendanceListsDeviceAndNonInductiveRecordsAndOpensADay() {
        Backend b = TestSupport.backend("{\"attendanceMessage\": {\"attSize\": 1, \"users\": [{\"user_id\": 8, \"user_name\": \"Ann\","
                + " \"dates\": [{\"date\": \"2026-12-09\", \"rc\": \"08:00\", \"sf\": 2}]}]},"
                + " \"selAttReport\": {\"attSize\": 1, \"users\": [{\"user_id\": 8, \"user_name\": \"Ann\", \"dates\": [{\"user_id\": 8,"
                + " \"user_name\": \"Ann\", \"at_date\": \"2026-12-09\", \"project_id\": 5, \"in_time\": 1765267200000, \"att_long\": 480}]}]},"
                + " \"selAttReportDetails\": {\"dates\": [{\"in_time\": \"08:00\", \"out_time\": \"无\", \"in_position_name\": \"Gate\","
                + " \"out_position_name\": \"无\"}]}}");
        TestSupport.logIn();
        AttendanceActivity device = open(AttendanceActivity.class, null);
        assertEquals("2次", ((SuperTextView) row(device, R.id.recyclerview, 1, R.id.tv_roll).findViewById(R.id.tv_roll)).getRightString());
        assertEquals("1", ((SuperTextView) device.findViewById(2131297042)).getRightString());

        NoninductiveAttendanceActivity sensed = open(NoninductiveAttendanceActivity.class, null);
        View day = row(sensed, R.id.recyclerview, 1, R.id.tv_total);
        assertEquals("1", ((SuperTextView) sensed.findViewById(R.id.item_superTextView4)).getRightString());
        assertEquals("480分钟", ((TextView) day.findViewById(R.id.tv_total)).getText().toString());
        day.performClick();
        open(AttendanceTimeInfoActivity.class, next(sensed));
        TestSupport.waitFor(() -> !b.requests("selAttReportDetails").isEmpty());
        assertEquals("8", b.requests("selAttReportDetails").get(0).get("userId"));
        assertEquals("2026-12-09", b.requests("selAttReportDetails").get(0).get("attDate"));
    }

    @Test
    public void simTrafficListsTheProjectsCardsAndOpensOne() {
        Backend b = TestSupport.backend("{\"selWlSimCard\": {\"total\": 1, \"mes\": [{\"id\": 4, \"card_type\": \"蓝牙网关\","
                + " \"card_mac\": \"AA:BB\", \"msisdn\": \"1064\", \"iccid\": \"8986\", \"expire_state\": 2, \"end_date\": \"2027-01-01\","
                + " \"flow_remain\": 30}]}}");
        TestSupport.logIn();
        SimCardMonitoringActivity cards = open(SimCardMonitoringActivity.class, null);
        View card = row(cards, R.id.recyclerview, 1, R.id.stv6);
        assertEquals("Park", b.requests("selWlSimCard").get(0).get("pro_name"));
        assertEquals("MAC地址：AA:BB", ((SuperTextView) card.findViewById(R.id.stv6)).getLeftString());
        card.performClick();

        SimCardMonitoringInfoActivity info = open(SimCardMonitoringInfoActivity.class, next(cards));
        assertEquals("8986", ((SuperTextView) info.findViewById(R.id.tv7)).getRightString());
        assertEquals("30", ((SuperTextView) info.findViewById(R.id.tv9)).getRightString());
    }

    @Test
    public void anEventNeedsAPlainTitleAndVideoWithoutARecorderLogsInToNothing() {
        Backend b = TestSupport.backend("{\"addIEventNew\": {}, \"selMntip\": {\"mntList\": []}}");
        TestSupport.logIn();
        NewAddEventActivity add = open(NewAddEventActivity.class, null);
        ((EditText) add.findViewById(R.id.content)).setText("broken");
        click(add, R.id.btn_confirm);
        assertEquals("请填写事件标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("Door#1");
        click(add, R.id.btn_confirm);
        assertEquals("标题不能有特殊字符", ShadowToast.getTextOfLatestToast());
        assertTrue(b.requests("addIEventNew").isEmpty());

        ChannelListActivity video = open(ChannelListActivity.class, null);
        TestSupport.waitFor(() -> !b.requests("selMntip").isEmpty());
        TestSupport.frame();
        assertTrue(b.requests("NvrLogin").isEmpty());
        assertFalse(shows(video, R.id.recyclerview, R.id.textview));
    }
}
