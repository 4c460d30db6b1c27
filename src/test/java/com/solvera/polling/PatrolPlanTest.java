package com.solvera.polling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.model.PermissionModel;
import com.solvera.ui.MainActivity;
import com.solvera.ui.workbench.polling.group.AddGroupActivity;
import com.solvera.ui.workbench.polling.group.GroupManageActivity;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.ui.workbench.polling.plan.PlanInfoActivity;
import com.solvera.ui.workbench.polling.plan.PollingPlanMannagerActivity;
import com.solvera.ui.workbench.polling.task.PatrolTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** Patrol groups, plans and tasks (workbench group "巡检巡查"). */
@RunWith(RobolectricTestRunner.class)
public class PatrolPlanTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    /** Logs in with these permissions, opens the workbench tab and clicks the entry with this name. */
    static Intent workbenchEntry(String name, int... permissions) {
        TestSupport.logIn();
        StringBuilder json = new StringBuilder("[");
        for (int p : permissions) json.append(json.length() > 1 ? "," : "").append("{\"function_id\":").append(p).append('}');
        PermissionModel.getInstash().list2Map(new Gson().fromJson(json + "]",
                new TypeToken<List<com.solvera.bean.permission.PermissionBean>>() {}.getType()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frame();
        main.findViewById(R.id.radio1).performClick();
        for (int i = 0; i < 5; i++) TestSupport.frame();
        View entry = find(main.getWindow().getDecorView(), name);
        ((View) entry.getParent()).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The shown TextView whose text contains this (waiting for it). */
    static TextView shown(Activity a, String text) {
        View[] f = {null};
        TestSupport.waitFor(() -> (f[0] = findPart(a.getWindow().getDecorView(), text)) != null);
        return (TextView) f[0];
    }

    static View findPart(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findPart(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The list row holding this view. */
    static View item(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return TestSupport.open(type, intent);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    @Test
    public void groupsAreListedAndAddedFromTheWorkbench() {
        Backend backend = TestSupport.backend("{\"selDutyGroupAndUser\": {\"total\": 1, \"dataList\": [{\"group_id\": 3,"
                + " \"group_name\": \"North\", \"userCount\": 2}]}}");
        GroupManageActivity groups = open(GroupManageActivity.class, workbenchEntry("组管理", 57, 54));
        TestSupport.waitFor(() -> list(groups).getAdapter().getItemCount() == 1 && find(list(groups), "North") != null);

        groups.img_menu.performClick();
        AddGroupActivity add = open(AddGroupActivity.class, shadowOf(groups).getNextStartedActivity());
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("组名称不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlanIsListedAndOpened() {
        Backend backend = TestSupport.backend("{\"selInsSearch\": {\"plans\": [{\"plan_id\": 8, \"plan_name\": \"Night round\","
                + " \"start_date\": \"2026-12-01\", \"end_date\": \"2026-12-31\", \"ogz_name\": \"Guards\"}]},"
                + " \"selInsOnly\": {\"plan_id\": 8, \"plan_name\": \"Night round\", \"ogz_name\": \"Guards\", \"plan_model\": 1,"
                + " \"positions\": [4]},"
                + " \"selInsSetPositionsTemplate\": []}");
        PollingPlanMannagerActivity plans = open(PollingPlanMannagerActivity.class, workbenchEntry("巡检计划管理", 61));
        item(shown(plans, "Night round")).performClick();
        PlanInfoActivity info = open(PlanInfoActivity.class, shadowOf(plans).getNextStartedActivity());
        shown(info, "Guards");
        assertEquals("8", backend.requests("selInsOnly").get(0).get("plan_id"));
    }

    @Test
    public void aTaskIsListedAndOpensItsPoints() {
        Backend backend = TestSupport.backend("{\"selInsTaskSearchOld\": {\"total\": 1, \"insTask\": [{\"id_id\": 21,"
                + " \"plan_name\": \"Night round\", \"user_name\": \"Tester\", \"continue_process\": \"0.5\"}]},"
                + " \"selInsTaskOnly\": {\"id_id\": 21, \"plan_name\": \"Night round\", \"user_id\": 9,"
                + " \"pt_position\": [{\"pt_id\": 1, \"position_name\": \"Gate\", \"template_id\": \"\"}]}}");
        PatrolTaskActivity tasks = open(PatrolTaskActivity.class, workbenchEntry("巡检任务", 68));
        item(shown(tasks, "Night round")).performClick();
        PatrolInfoActivity info = open(PatrolInfoActivity.class, shadowOf(tasks).getNextStartedActivity());
        shown(info, "Gate");
        assertEquals("21", backend.requests("selInsTaskOnly").get(0).get("id_id"));
    }

    @Test
    public void aFailedPlanListShowsTheError() {
        Backend backend = TestSupport.backend("{}");
        PollingPlanMannagerActivity plans = open(PollingPlanMannagerActivity.class, workbenchEntry("巡检计划管理", 61));
        TestSupport.waitFor(() -> !backend.requests("selInsSearch").isEmpty());
        shown(plans, "连接失败");
    }
}
