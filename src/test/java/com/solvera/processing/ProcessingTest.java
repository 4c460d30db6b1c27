package com.solvera.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.bean.permission.PermissionBean;
import com.solvera.model.PermissionModel;
import com.solvera.ui.home.WorkbenchFragment;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.ui.workbench.other.maintain.order.OrderInfoActivity;
import com.solvera.ui.workbench.processing.workorder.WorkOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Task processing and work orders, opened from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    /** Logs in with these permissions and clicks the workbench entry with this name; returns the Intent it started. */
    public static Intent workbenchEntry(String name, int... functions) {
        TestSupport.logIn();
        List<PermissionBean> list = new ArrayList<>();
        for (int f : functions)
            list.add(new com.google.gson.Gson().fromJson("{\"function_id\": " + f + "}", PermissionBean.class));
        PermissionModel.getInstash().list2Map(list);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkbenchFragment workbench = new WorkbenchFragment();
        workbench.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workbench).commitNow();
        TestSupport.frame();
        View entry = findText(host.getWindow().getDecorView(), name);
        ((View) entry.getParent()).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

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

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return TestSupport.open(type, intent);
    }

    @Test
    public void taskProcessingListsTasksWithCountsOpensOneAndTakesIt() {
        Backend backend = TestSupport.backend("{\"selInsSize\": {\"waitSize\": 1, \"ingSize\": 0, \"auditSize\": 3, \"errorSize\": 0},"
                + " \"selWaitGetInsTask\": {\"insTask\": [{\"id_id\": 41, \"plan_name\": \"Night round\", \"ogz_name\": \"Guards\","
                + " \"continue_state\": 1, \"start_time\": 1000, \"end_time\": 4102444800000, \"user_id\": 7}]},"
                + " \"getTask\": {}, \"selInsTaskOnly\": {\"id_id\": 41}, \"selInsHomeTaskSearch\": [], \"selAuditSearch\": []}");
        com.solvera.ui.workbench.processing.task.TaskActivity tasks = open(com.solvera.ui.workbench.processing.task.TaskActivity.class,
                workbenchEntry("任务处理", 220));
        TestSupport.waitFor(() -> findText(tasks.getWindow().getDecorView(), "立即领取") != null);
        CommonTabLayout tabs = tasks.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, tabs.getMsgView(2).getVisibility());
        assertEquals("3", tabs.getMsgView(2).getText().toString());

        View take = findText(tasks.getWindow().getDecorView(), "立即领取");
        ((RecyclerView) take.getRootView().findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        open(PatrolInfoActivity.class, shadowOf(tasks).getNextStartedActivity());
        TestSupport.waitFor(() -> !backend.requests("selInsTaskOnly").isEmpty());
        assertEquals("41", backend.requests("selInsTaskOnly").get(0).get("id_id"));

        shadowOf(tasks.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.frame();
        take.performClick();
        TestSupport.waitFor(() -> backend.requests("selWaitGetInsTask").size() == 2);
        assertEquals("41", backend.requests("getTask").get(0).get("id_id"));
    }

    @Test
    public void workOrdersListOrdersPerTabOpenTheirDetailsAndTakeOrUrge() {
        Backend backend = TestSupport.backend("{\"selWoSize\": {\"waitSize\": 2}, \"selWoSearch\": {\"rules\": ["
                + " {\"when\": {\"state\": \"0\"}, \"data\": {\"woos\": [{\"wo_id\": 9, \"wo_name\": \"Leak\"}]}}],"
                + " \"data\": {\"woos\": [{\"wo_id\": 12, \"wo_name\": \"Door\"}]}},"
                + " \"sendWO\": {}, \"urgeWO\": {}, \"selAuditSearch\": [], \"selWoOnly\": {\"wo_id\": 9, \"wo_name\": \"Leak\", \"serial_number\": \"WO-9\"}}");
        WorkOrderActivity orders = open(WorkOrderActivity.class, workbenchEntry("工单处理", 222, 223));
        View root = orders.getWindow().getDecorView();
        TestSupport.waitFor(() -> findText(root, "立即派单") != null);
        assertEquals("2", ((CommonTabLayout) orders.findViewById(R.id.tabLayout)).getMsgView(0).getText().toString());

        RecyclerView list = (RecyclerView) findText(root, "立即派单").getRootView().findViewById(R.id.recyclerview);
        list.getChildAt(0).performClick();
        OrderInfoActivity details = open(OrderInfoActivity.class, shadowOf(orders).getNextStartedActivity());
        TestSupport.waitFor(() -> findText(details.getWindow().getDecorView(), "WO-9") != null);

        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(3);
        TestSupport.waitFor(() -> findText(root, "立即催单") != null);
        findText(root, "立即催单").performClick();
        TestSupport.waitFor(() -> !backend.requests("urgeWO").isEmpty());
        assertEquals("12", backend.requests("urgeWO").get(0).get("wo_id"));
    }
}
