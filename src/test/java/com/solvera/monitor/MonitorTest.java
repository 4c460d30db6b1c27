package com.solvera.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvera.view.textView.SuperTextView;

import com.solvera.App;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.home.help.HelpListActivity;
import com.solvera.ui.home.monitor.DataMonitorActivity;
import com.solvera.ui.home.monitor.abnormal.AbnormalDeviceMonitorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

/** Device monitoring (abnormal devices, heartbeats) and help. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    private static void logInWithTree(String tree) {
        TestSupport.logIn();
        UserSharePrefences.getInstash(App.getInstance()).setTreesJson("[" + tree + "]");
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            TestSupport.frame();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent clickRow(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> { // taps the row in the frame that shows it (a later answer may rebind the list)
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row != null) row.itemView.performClick();
            return row != null;
        });
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void abnormalDevicesOfAProjectOpenTheListOfItsCollectors() {
        Backend backend = TestSupport.backend("{\"selAbnormalDataMes\": {\"abnormalData\": {\"collectorSize\": 2, \"positionSize\": 0}},"
                + " \"selProAbnormalDataCardMess\": {\"mes\": [{\"mac\": \"AABBCC\"}]}}");
        logInWithTree("{\"id\": 11, \"name\": \"Park\", \"base_id\": 5, \"organize_type\": 3}");
        AbnormalDeviceMonitorActivity monitor = open(new Intent(App.getInstance(), AbnormalDeviceMonitorActivity.class));
        TextView cards = monitor.findViewById(R.id.tv_cardSize);
        TestSupport.waitFor(() -> "2".equals(cards.getText().toString()));

        monitor.findViewById(R.id.tv_poSize).performClick();
        assertNull(shadowOf(monitor).getNextStartedActivity());
        TestSupport.frame();
        cards.performClick();
        open(shadowOf(monitor).getNextStartedActivity());
        TestSupport.waitFor(() -> !backend.requests("selProAbnormalDataCardMess").isEmpty());
        assertEquals("5", backend.requests("selProAbnormalDataCardMess").get(0).get("project_id"));
    }

    @Test
    public void gatewayHeartbeatsAreCountedAndOneGatewayShowsItsLog() {
        Backend backend = TestSupport.backend("{\"selGatewayHeartbeatLogCount\": [{\"project_name\": \"Park\", \"gw_mac\": \"A1B2\", \"countSize\": 9}],"
                + " \"selGatewayHeartbeatLog\": []}");
        TestSupport.logIn();
        DataMonitorActivity menu = open(new Intent(App.getInstance(), DataMonitorActivity.class));
        Activity beats = open(clickRow(menu, 1));
        beats.findViewById(R.id.tv_date).performClick();
        for (int pick = 0; pick < 2; pick++) {
            TestSupport.frame();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        TestSupport.waitFor(() -> !backend.requests("selGatewayHeartbeatLogCount").isEmpty());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, backend.requests("selGatewayHeartbeatLogCount").get(0).get("end_date"));
        Intent info = clickRow(beats, 1);
        assertEquals("A1B2", info.getStringExtra("content"));
        open(info);
        TestSupport.waitFor(() -> !backend.requests("selGatewayHeartbeatLog").isEmpty());
    }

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

    @Test
    public void aDeviceRepairIsEnteredOnlyWithItsProjectDeviceAndNoteAndIsSent() {
        Backend backend = TestSupport.backend("{\"proErrDeviceAdd\": \"ok\"}");
        TestSupport.logIn();
        Activity repair = open(clickRow(open(new Intent(App.getInstance(), DataMonitorActivity.class)), 0));
        View send = repair.findViewById(R.id.btn_confirm);
        send.performClick();
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) repair.findViewById(R.id.etName)).setText("Park");
        TestSupport.frame();
        send.performClick();
        assertEquals("设备ID不能为空", ShadowToast.getTextOfLatestToast());
        ((SuperTextView) repair.findViewById(R.id.tvMac)).setRightString("AA01");
        TestSupport.frame();
        send.performClick();
        assertEquals("初检说明不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("proErrDeviceAdd").isEmpty());

        ((EditText) repair.findViewById(R.id.etExplain)).setText("screen broken");
        TestSupport.frame();
        send.performClick();
        TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("screen broken", backend.requests("proErrDeviceAdd").get(0).get("explain"));
        assertEquals("AA01", backend.requests("proErrDeviceAdd").get(0).get("mac"));
    }
}
