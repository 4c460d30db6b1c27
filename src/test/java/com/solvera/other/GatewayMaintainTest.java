package com.solvera.other;

import static com.solvera.other.OtherJobsTest.click;
import static com.solvera.other.OtherJobsTest.next;
import static com.solvera.other.OtherJobsTest.open;
import static com.solvera.other.OtherJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvera.R;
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
        View order = row(center, R.id.recyclerview, 0);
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
}
