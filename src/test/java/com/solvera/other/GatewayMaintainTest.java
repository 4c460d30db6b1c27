package com.solvera.other;

import static com.solvera.other.OtherJobsTest.click;
import static com.solvera.other.OtherJobsTest.next;
import static com.solvera.other.OtherJobsTest.open;
import static com.solvera.other.OtherJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvera.App;
import com.solvera.R;
import com.solvera.bean.gateway.Gateway;
import com.solvera.ui.workbench.other.gateway.AddGatewayActivity;
import com.solvera.ui.workbench.other.gateway.AddSucceedActivity;
import com.solvera.ui.workbench.other.gateway.ReNameActivity;
import com.solvera.ui.workbench.other.gateway.ScanGatewayActivity;
import com.solvera.ui.workbench.other.gateway.gatewayinfo.GatewayManageActivity;
import com.solvera.ui.workbench.other.gateway.gatewayinfo.GatewaySetupActivity;
import com.solvera.TestSupport;
import com.solvera.ui.workbench.other.maintain.MaintainManagerActivity;
import com.solvera.ui.workbench.other.maintain.order.AddWordOrderActivity;
import com.solvera.ui.workbench.other.maintain.order.OrderInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Gateways and maintenance (work orders). */
@RunWith(RobolectricTestRunner.class)
public class GatewayMaintainTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @Test
    public void ordersAreListedByStateOpenedAndAdded() {
        Backend b = TestSupport.backend("{\"selWoSearch\": {\"total\": 1, \"woos\": [{\"wo_id\": 12, \"wo_name\": \"Lift\","
                + " \"user_name\": \"Tester\", \"wo_state\": 1, \"create_time\": 1765267200000}]},"
                + " \"findWoMainNum\": {\"mySize\": 1}, \"addWo\": {}}");
        TestSupport.logIn();
        MaintainManagerActivity center = open(MaintainManagerActivity.class, null);
        View order = row(center, R.id.recyclerview, 0, R.id.text1);
        assertTrue(((TextView) order.findViewById(R.id.text1)).getText().toString().contains("Lift"));
        assertEquals("5", b.requests("selWoSearch").get(0).get("project_id"));
        order.performClick();
        Intent info = next(center);
        assertEquals(OrderInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(12, info.getIntExtra("id", 0));

        AddWordOrderActivity add = open(AddWordOrderActivity.class, null);
        click(add, R.id.btn_confirm);
        assertEquals("请输入工单名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("Leak in B2");
        click(add, R.id.btn_confirm);
        TestSupport.waitFor(add::isFinishing);
        assertEquals("Leak in B2", b.requests("addWo").get(0).get("wo_name"));
        assertEquals("5", b.requests("addWo").get(0).get("project_id"));
    }

    @Test
    public void aGatewayIsScannedNamedAndManaged() {
        Backend b = TestSupport.backend("{\"GwUpdateServlet\": {}}");
        TestSupport.logIn();
        AddGatewayActivity add = open(AddGatewayActivity.class, null);
        click(add, R.id.bt);
        Intent scan = next(add);
        ScanGatewayActivity scanner = open(ScanGatewayActivity.class, scan);
        scanner.onAnalyzeSuccess(null, "AC:23:3F:00:11:22");
        assertTrue(scanner.isFinishing());
        assertEquals("AC:23:3F:00:11:22", shadowOf(scanner).getResultIntent().getStringExtra("mac"));
        shadowOf(add).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(add.isFinishing());

        Gateway gateway = new Gson().fromJson("{\"gwmac\": \"AC:23:3F:00:11:22\", \"gateway\": {\"gwmac\": \"AC:23:3F:00:11:22\"},"
                + " \"device\": [{\"devmac\": \"D1\", \"devtype\": 1}, {\"devmac\": \"D2\", \"devtype\": 4}]}", Gateway.class);
        AddSucceedActivity named = open(AddSucceedActivity.class,
                new Intent(App.getInstance(), AddSucceedActivity.class).putExtra("gateway", gateway));
        ((EditText) named.findViewById(R.id.name)).setText("Hall");
        click(named, R.id.bt);
        TestSupport.waitFor(named::isFinishing);
        assertEquals("Hall", b.requests("GwUpdateServlet").get(0).get("name"));
        assertEquals("AC:23:3F:00:11:22", b.requests("GwUpdateServlet").get(0).get("gwmac"));

        GatewayManageActivity manage = open(GatewayManageActivity.class,
                new Intent(App.getInstance(), GatewayManageActivity.class).putExtra("gatewaydata", gateway));
        assertEquals("网关ID：AC:23:3F:00:11:22", ((TextView) manage.findViewById(R.id.mac)).getText().toString());
        assertEquals("现有1个门磁传感器", ((TextView) row(manage, R.id.recyclerview, 0, R.id.describe).findViewById(R.id.describe)).getText().toString());
        assertEquals("现有1个水浸传感器", ((TextView) row(manage, R.id.recyclerview, 2, R.id.describe).findViewById(R.id.describe)).getText().toString());
        click(manage, R.id.img_menu);
        GatewaySetupActivity setup = open(GatewaySetupActivity.class, next(manage));
        assertEquals("AC:23:3F:00:11:22", ((TextView) setup.findViewById(R.id.devID)).getText().toString());
        click(setup, R.id.rename);
        ReNameActivity rename = open(ReNameActivity.class, next(setup));
        ((EditText) rename.findViewById(R.id.et_name)).setText("");
        click(rename, R.id.tv_menu);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_name)).setText("Lobby");
        click(rename, R.id.tv_menu);
        TestSupport.waitFor(rename::isFinishing);
        assertEquals("Lobby", b.requests("GwUpdateServlet").get(1).get("name"));
        assertEquals("Lobby", shadowOf(rename).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aRefusedOrderStaysOpenAndAFailedListShowsNothing() {
        Backend b = TestSupport.backend("{\"addWo\": {\"rules\": [], \"error_code\": 1007}}");
        TestSupport.logIn();
        AddWordOrderActivity add = open(AddWordOrderActivity.class, null);
        ((EditText) add.findViewById(R.id.et_name)).setText("Leak");
        click(add, R.id.btn_confirm);
        TestSupport.waitFor(() -> !b.requests("addWo").isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        assertFalse(add.isFinishing());

        MaintainManagerActivity center = open(MaintainManagerActivity.class, null);
        TestSupport.waitFor(() -> !b.requests("selWoSearch").isEmpty());
        TestSupport.frame();
        assertFalse(OtherJobsTest.shows(center, R.id.recyclerview, R.id.text1));
    }
}
