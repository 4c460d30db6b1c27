/*
 * Drives the patrol group, plan and task screens under Robolectric against a scripted Backend.
 * Each test builds the Backend from a JSON map of endpoint names to answers. It then logs in with
 * a set of permission numbers and reaches a screen through the main workbench. From there it taps,
 * types and picks through the UI, and asserts on the parameters the Backend recorded for the last
 * request to an endpoint. Pickers follow one fixed order of calls: tap the field, take the started
 * Intent with getNextStartedActivity, open it, pick a row, then hand the result back with back.
 * Searches walk the window's views depth-first and poll through TestSupport.waitFor until the view
 * or request appears.
 */
package com.solvera.polling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.solvera.App;
import com.solvera.R;
import com.solvera.Screens;
import com.solvera.TestSupport;
import com.solvera.bean.address.Tree;
import com.solvera.ui.MainActivity;
import com.solvera.ui.workbench.polling.group.AddGroupActivity;
import com.solvera.ui.workbench.polling.group.GroupManageActivity;
import com.solvera.ui.workbench.polling.group.SelectGroupActivity;
import com.solvera.ui.workbench.polling.group.UpdateGroupActivity;
import com.solvera.ui.workbench.company.address.AddressMannagActivity;
import com.solvera.ui.workbench.company.address.UpdateAddressActivity;
import com.solvera.ui.workbench.company.user.AddUserActivity;
import com.solvera.ui.workbench.company.user.UserManagActivity;
import com.solvera.ui.workbench.polling.plan.AddPlanActivity;
import com.solvera.ui.workbench.polling.plan.SelectRoleActivity;
import com.solvera.ui.workbench.polling.plan.SelectTemplateTaskActivity;
import com.solvera.ui.workbench.polling.plan.SelectExecutionDepartmentActivity;
import com.solvera.ui.workbench.polling.plan.UpdatePlanActivity;
import com.solvera.ui.workbench.polling.task.maintain.TaskMaintainActivity;
import com.solvera.utils.TimeUtil;
import com.solvera.view.textView.SuperTextView;
import com.solvera.ui.workbench.polling.everyday.PatrolInfoActivity;
import com.solvera.ui.workbench.polling.plan.PlanInfoActivity;
import com.solvera.ui.workbench.polling.plan.PollingPlanMannagerActivity;
import com.solvera.ui.workbench.polling.task.PatrolTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Patrol groups, plans and tasks (workbench group "巡检巡查"). */
@RunWith(RobolectricTestRunner.class)
public class PatrolPlanTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity being built, so every screen the test
        // creates starts under TestSupport.pauseFrames.
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /** Logs in with these permissions, opens the workbench tab and clicks the entry with this name. */
    static Intent workbenchEntry(String name, int... permissions) {
        // Logging in before MainActivity is built means the activity's own setup already runs with
        // these permissions.
        TestSupport.logIn(permissions);
        // setup() drives the activity through create, start, postCreate, resume and visible in one
        // call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frame();
        // radio1 is clicked to reach the workbench tab; the five frames after it let the tab build
        // its entries before the exact-text search runs.
        main.findViewById(R.id.radio1).performClick();
        for (int i = 0; i < 5; i++) TestSupport.frame();
        // find matches the whole text exactly; if no entry has this name it returns null, and the
        // getParent call on the next line throws NullPointerException.
        View entry = find(main.getWindow().getDecorView(), name);
        ((View) entry.getParent()).performClick();
        // getNextStartedActivity removes the Intent it returns from the queue, so a second call
        // without a new start gets null.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The shown TextView whose text contains this (waiting for it). */
    static TextView shown(Activity a, String text) {
        // A one-element array lets the lambda store the match, because a lambda may only capture
        // effectively final locals.
        View[] f = {null};
        // Each poll walks the whole window again, so a view added after a load finishes is found
        // on a later poll; the match is by substring, so "North" also finds "North 2".
        TestSupport.waitFor(() -> (f[0] = findPart(a.getWindow().getDecorView(), text)) != null);
        // Returns whatever TextView subclass matched first, an EditText or Button included.
        return (TextView) f[0];
    }

    static View findPart(View v, String text) {
        // Pre-order: the view itself is checked before its children, so an outer TextView wins
        // over one nested deeper; contains("") is true for every string, so an empty query returns
        // the first TextView reached.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        // Only ViewGroups are descended; any other view ends its branch here.
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findPart(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        // Null means nothing in this subtree matched; the caller keeps searching the next sibling.
        return null;
    }

    /** The list row holding this view. */
    static View item(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // After the loop v is the direct child of the RecyclerView, the row view the adapter
        // bound, so clicks on it reach the row's own listeners. A view outside any RecyclerView
        // makes the loop climb past the root and end in an exception.
        return v;
    }

    /**
     * Same depth-first walk as findPart, but the text must equal the query, so a longer label that
     * merely contains it is skipped.
     */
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

    /**
     * findViewById returns null when the activity's current layout has no view with this id.
     */
    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    /** Hands the result a picker set back to the screen that started it. */
    static void back(Activity from, Intent started, Activity picker) {
        // receiveResult delivers the picker's result code and data to the starter's
        // onActivityResult under the request code the started Intent was launched with.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One frame lets the form redraw with the value it got back before the test reads or taps
        // it.
        TestSupport.frame();
    }

    /** Picks the department "Guards" on the picker a tap on this view starts (the list MainActivity loaded). */
    static void pickDepartment(Activity form, int view) {
        // Waits until App's organize trees are non-empty before tapping, so the picker opened next
        // has the departments to show.
        TestSupport.waitFor(() -> !App.getInstance().getOrganizeTrees().isEmpty());
        Screens.tap(form, view);
        Intent started = shadowOf(form).getNextStartedActivity();
        SelectExecutionDepartmentActivity picker = open(SelectExecutionDepartmentActivity.class, started);
        Screens.pick(picker, "Guards");
        back(form, started, picker);
    }

    /**
     * A JSON fragment, not a whole object; tests splice it after "{" into their Backend maps. It
     * answers selOrganizeTree with one root whose only child is Guards with id and base_id 12,
     * which is why the group and plan tests expect ogz_id "12".
     */
    static final String DEPARTMENTS = "\"selOrganizeTree\": [{\"children\": [{\"id\": 12, \"base_id\": 12, \"name\": \"Guards\"}]}]";

    /** Types into the input dialog that is open and confirms it. */
    static void input(String text) {
        // getLatestDialog is the most recently shown dialog, so the tap just before must have
        // opened a MaterialDialog with an input field, or this cast or getInputEditText fails.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        // The positive button hands the typed text to the dialog's input callback, which fills the
        // form field.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Confirms the date/time dialog that is open. */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // TimePickerDialog and DatePickerDialog both extend AlertDialog, so one helper confirms
        // either. The frame lets the form show the value and open its next dialog, as the plan
        // tests confirm a start date and then an end date with two calls in a row.
        TestSupport.frame();
    }

    /** Taps this item of the menu dialog that is open. */
    static void choose(String text) {
        // One frame first, so the menu dialog opened by the previous tap is built before its items
        // are searched.
        TestSupport.frame();
        ((View) findPart(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)).performClick();
        // A second frame lets the screen react to the chosen item, for example by sending a new
        // search.
        TestSupport.frame();
    }

    static Map<String, String> sent(Backend backend, String endpoint) {
        // Waits only for the first request to this endpoint; a test that needs a later request
        // waits on the count itself before calling this.
        TestSupport.waitFor(() -> !backend.requests(endpoint).isEmpty());
        List<Map<String, String>> all = backend.requests(endpoint);
        // Returns the newest request, so after a list load and a detail load on one endpoint it
        // reads the detail's parameters. Values are strings, hence ids compared as "3" or "12".
        return all.get(all.size() - 1);
    }

    static String toast() {
        // Robolectric returns the text of the latest toast shown, or null if none was shown, so
        // each check reads the toast the step just before raised.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row at this position of a list, once laid out. */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A RecyclerView binds rows only during layout, so each poll forces an exact 1000 by 3000
        // pass; without it a list whose parent was never laid out would have no holder for the
        // position.
        TestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 3000);
            // findViewHolderForAdapterPosition is null for a position with no laid-out row, which
            // keeps the wait polling.
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looks the holder up again after the wait, since the lambda cannot hand its result out.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Drags a row onto another through the list's own ItemTouchHelper callback. */
    static void drag(RecyclerView list, int from, int to) throws ReflectiveOperationException {
        // ItemTouchHelper adds itself as an item decoration when attached to a list, so scanning
        // the decorations finds the helper the list uses.
        for (int i = 0; i < list.getItemDecorationCount(); i++)
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // mCallback is a private field of the support library's ItemTouchHelper, so it is
                // read by reflection; renaming it in the library would make getDeclaredField throw
                // NoSuchFieldException.
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                ((ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i))).onMove(list, holder(list, from), holder(list, to));
                // Calling onMove directly with both holders runs only the callback's move
                // handling, without touch events or animation, then stops at the first helper
                // found.
                return;
            }
        // Fails loudly when no helper is attached, rather than leaving the order unchanged and
        // letting a later assertion fail for an unclear reason.
        throw new AssertionError("no ItemTouchHelper on the list");
    }

    @Test
    public void groupsAreListedAndAddedFromTheWorkbench() {
        // The one existing group North has users 31 and 32; selUserByOgz lists Ann as 31 and Bob
        // as 32 for the department picked below.
        Backend backend = TestSupport.backend("{\"selDutyGroupAndUser\": {\"total\": 1, \"dataList\": [{\"group_id\": 3,"
                + " \"group_name\": \"North\", \"user_ids\": \"31,32\"}]}, \"addDutyGroup\": {}, " + DEPARTMENTS + ","
                + " \"selUserByOgz\": [{\"user_id\": 31, \"user_name\": \"Ann\"}, {\"user_id\": 32, \"user_name\": \"Bob\"}]}");
        GroupManageActivity groups = open(GroupManageActivity.class, workbenchEntry("组管理", 57, 54));
        // Waits for the list to load before the add menu is tapped.
        shown(groups, "North");
        Screens.tap(groups, R.id.img_menu);
        Intent started = shadowOf(groups).getNextStartedActivity();
        AddGroupActivity add = open(AddGroupActivity.class, started);
        ((EditText) add.findViewById(R.id.et_name)).setText("South");
        pickDepartment(add, R.id.supertv);
        // Only Bob is picked, so the request's ids is "32"; ogz_id "12" comes from Guards in
        // DEPARTMENTS.
        Screens.pick(add, "Bob");
        Screens.tap(add, R.id.btn_confirm);
        Map<String, String> group = sent(backend, "addDutyGroup");
        assertEquals("South", group.get("group_name"));
        assertEquals("12", group.get("ogz_id"));
        assertEquals("32", group.get("ids"));
        // The form finishes only after the add answer arrives, and its result is then handed back
        // by hand.
        TestSupport.waitFor(add::isFinishing);
        back(groups, started, add);
        // A second selDutyGroupAndUser request shows the list reloaded on getting the add screen's
        // result.
        TestSupport.waitFor(() -> backend.requests("selDutyGroupAndUser").size() == 2);
    }

    @Test
    public void aGroupIsChangedAndDeleted() {
        Backend backend = TestSupport.backend("{\"selDutyGroupAndUser\": {\"dataList\": [{\"group_id\": 3, \"group_name\": \"North\","
                + " \"ogz_id\": 12, \"ogz_name\": \"Guards\", \"user_ids\": \"31\"}]}, \"altDutyGroup\": {}, \"delDutyGroup\": {},"
                + " \"selUserByOgz\": [{\"user_id\": 31, \"user_name\": \"Ann\"}, {\"user_id\": 32, \"user_name\": \"Bob\"}]}");
        GroupManageActivity groups = open(GroupManageActivity.class, workbenchEntry("组管理", 57, 55, 56));
        item(shown(groups, "North")).performClick();
        UpdateGroupActivity group = open(UpdateGroupActivity.class, shadowOf(groups).getNextStartedActivity());
        shown(group, "Ann");
        // The detail screen asks the same endpoint as the list; by now Ann is shown, so the newest
        // request is the detail's, carrying group 3.
        assertEquals("3", sent(backend, "selDutyGroupAndUser").get("group_id"));
        Screens.tap(group, R.id.tv_menu); // 编辑: all the department's people, the members picked
        // Ann comes in already picked from user_ids "31"; adding Bob makes the sent ids "31,32".
        Screens.pick(group, "Bob");
        ((EditText) group.findViewById(R.id.et_name)).setText("North 2");
        Screens.tap(group, R.id.btn_confirm);
        Map<String, String> changed = sent(backend, "altDutyGroup");
        assertEquals("3", changed.get("group_id"));
        assertEquals("North 2", changed.get("group_name"));
        assertEquals("31,32", changed.get("ids"));

        // The Backend still answers with North, so after the save the list shows it again; a long
        // click opens the confirm dialog for deleting.
        item(shown(groups, "North")).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("3", sent(backend, "delDutyGroup").get("group_id"));
    }

    @Test
    public void aGroupWhoseDetailsCameBackEmptyIsNotOpenedForEditing() {
        // The rule answers a request carrying group_id "3" with an empty dataList, while other
        // requests get the data with North, so the list loads but the detail comes back empty.
        Backend backend = TestSupport.backend("{\"selDutyGroupAndUser\": {\"rules\": [{\"when\": {\"group_id\": \"3\"},"
                + " \"data\": {\"dataList\": []}}], \"data\": {\"dataList\": [{\"group_id\": 3, \"group_name\": \"North\","
                + " \"ogz_id\": 12, \"ogz_name\": \"Guards\"}]}}}");
        GroupManageActivity groups = open(GroupManageActivity.class, workbenchEntry("组管理", 57, 55));
        item(shown(groups, "North")).performClick();
        UpdateGroupActivity group = open(UpdateGroupActivity.class, shadowOf(groups).getNextStartedActivity());
        // The second request is the detail screen's; the first was the list's.
        TestSupport.waitFor(() -> backend.requests("selDutyGroupAndUser").size() == 2);
        assertEquals("3", sent(backend, "selDutyGroupAndUser").get("group_id"));
        TestSupport.idle(); // its empty answer handled
        Screens.tap(group, R.id.tv_menu); // 编辑
        // After the empty answer the edit menu leaves the confirm button hidden and the name field
        // disabled.
        assertEquals(View.GONE, group.findViewById(R.id.btn_confirm).getVisibility());
        assertFalse(group.findViewById(R.id.et_name).isEnabled());
    }

    @Test
    public void aPlanIsAddedWithItsTimesAndItsPointsInTheDraggedOrder() throws Exception {
        // The same two points, Gate with id 4 and Hall with id 6, answer both position endpoints.
        String points = "[{\"position_id\": 4, \"position_name\": \"Gate\"}, {\"position_id\": 6, \"position_name\": \"Hall\"}]";
        Backend backend = TestSupport.backend("{" + DEPARTMENTS + ", \"selInsSearch\": {\"plans\": []}, \"basicSet\": {},"
                + " \"selInsSetPositions\": " + points + ", \"selInsSetPositionsTemplate\": " + points + "}");
        PollingPlanMannagerActivity plans = open(PollingPlanMannagerActivity.class, workbenchEntry("巡检计划管理", 61, 58));
        Screens.tap(plans, R.id.img_menu2);
        AddPlanActivity add = open(AddPlanActivity.class, shadowOf(plans).getNextStartedActivity());
        Screens.tap(add, R.id.tv1);
        input("Night round");
        pickDepartment(add, R.id.tv2);
        Screens.tap(add, R.id.tv3);
        ok(); // from today
        ok(); // to today
        Screens.tap(add, R.id.rb2); // a cycle plan, once a day
        // Choosing a cycle plan fills the frequency row with this default text.
        assertEquals("1天1次", ((SuperTextView) add.findViewById(R.id.tv4)).getRightString());
        Screens.tap(add, R.id.tv5);
        MaterialDialog days = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Indices 1 and 3 are sent joined with a slash, as cycleids "1/3".
        days.setSelectedIndices(new Integer[]{1, 3});
        days.getActionButton(DialogAction.POSITIVE).performClick();
        // The time field of the first row of recyclerview1 opens a start time picker, then an end
        // time picker.
        holder(add.findViewById(R.id.recyclerview1), 0).itemView.findViewById(R.id.tv_time).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(8, 0);
        // Confirms 08:00 as the start; the second dialog then takes 09:30 as the end, giving times
        // "08:00-09:30".
        ok();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        ok();
        Screens.tap(add, R.id.bt_nextstep);

        Screens.tap(add, R.id.bt_selectaddress);
        // The address picker is not run; a result with Tree ids "4" and "6" is delivered directly
        // as it would return.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data",
                new ArrayList<>(Arrays.asList(new Gson().fromJson("[{\"id\": \"4\"}, {\"id\": \"6\"}]", Tree[].class)))));
        shown(add, "Hall");
        Screens.tap(add, R.id.bt_nextstep);
        RecyclerView order = add.findViewById(R.id.recyclerview4);
        // The order page loads its rows after the step; dragging before both rows exist would find
        // no holder.
        TestSupport.waitFor(() -> order.getAdapter().getItemCount() == 2);
        // Moving row 1 onto row 0 puts Hall before Gate, so pos is sent as "6,4".
        drag(order, 1, 0);
        Screens.tap(add, R.id.rb4); // in this order
        Screens.tap(add, R.id.bt_nextstep);

        Map<String, String> plan = sent(backend, "basicSet");
        assertEquals("Night round", plan.get("plan_name"));
        assertEquals("12", plan.get("ogz_id"));
        assertEquals(TimeUtil.getTodayString(), plan.get("start_date"));
        assertEquals("0", plan.get("plan_model"));
        assertEquals("1/3", plan.get("cycleids"));
        assertEquals("08:00-09:30", plan.get("times"));
        // The point order follows the drag, not the order the points were picked.
        assertEquals("6,4", plan.get("pos"));
        assertEquals("1", plan.get("po_desc"));
        TestSupport.waitFor(add::isFinishing);
    }

    @Test
    public void aPlanIsChangedFromItsPage() {
        // The plan's stored department and single point 4 are what alterPlan must send back
        // unchanged apart from the name.
        Backend backend = TestSupport.backend("{\"selInsSearch\": {\"plans\": [{\"plan_id\": 8, \"plan_name\": \"Night round\"}]},"
                + " \"selInsOnly\": {\"plan_id\": 8, \"plan_name\": \"Night round\", \"ogz_id\": 12, \"ogz_name\": \"Guards\","
                + " \"plan_model\": 1, \"start_date\": \"2099-01-01\", \"end_date\": \"2099-01-31\", \"positions\": [4]},"
                + " \"selInsSetPositionsTemplate\": [{\"position_id\": 4, \"position_name\": \"Gate\"}], \"alterPlan\": {}}");
        PollingPlanMannagerActivity plans = open(PollingPlanMannagerActivity.class, workbenchEntry("巡检计划管理", 61, 59));
        item(shown(plans, "Night round")).performClick();
        PlanInfoActivity info = open(PlanInfoActivity.class, shadowOf(plans).getNextStartedActivity());
        shown(info, "Guards");
        Screens.tap(info, R.id.img_menu);
        UpdatePlanActivity edit = open(UpdatePlanActivity.class, shadowOf(info).getNextStartedActivity());
        // Waiting for Guards means the edit form has loaded the plan before its name is changed.
        shown(edit, "Guards");
        Screens.tap(edit, R.id.tv_name);
        input("Day round");
        // Three next-steps go from the basic page to the points page, to the order page with its
        // one row, then save.
        Screens.tap(edit, R.id.bt_nextstep);
        shown(edit, "Gate");
        Screens.tap(edit, R.id.bt_nextstep);
        TestSupport.waitFor(() -> ((RecyclerView) edit.findViewById(R.id.recyclerview4)).getAdapter().getItemCount() == 1);
        Screens.tap(edit, R.id.bt_nextstep);
        Map<String, String> plan = sent(backend, "alterPlan");
        // plan_id 8 comes from the selInsOnly answer, not from the form.
        assertEquals("8", plan.get("plan_id"));
        assertEquals("Day round", plan.get("plan_name"));
        assertEquals("12", plan.get("ogz_id"));
        assertEquals("4", plan.get("pos"));
        TestSupport.waitFor(edit::isFinishing);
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
        // The detail screen asks selInsOnly with the id of the row tapped.
        assertEquals("8", backend.requests("selInsOnly").get(0).get("plan_id"));
    }

    @Test
    public void aTaskIsListedAndOpensItsPoints() {
        Backend backend = TestSupport.backend("{\"selInsTaskSearchOld\": {\"total\": 1, \"insTask\": [{\"id_id\": 21,"
                + " \"plan_name\": \"Night round\", \"user_name\": \"Tester\", \"continue_process\": \"0.5\"}]},"
                + " \"selInsTaskOnly\": {\"id_id\": 21, \"plan_name\": \"Night round\", \"user_id\": 9,"
                + " \"pt_position\": [{\"pt_id\": 1, \"position_name\": \"Gate\", \"template_id\": \"\"}]}}");
        PatrolTaskActivity tasks = open(PatrolTaskActivity.class, workbenchEntry("巡检任务", 68));
        shown(tasks, "Night round");
        // The first task search starts from today at midnight.
        assertEquals(TimeUtil.getTodayString() + " 00:00:00", sent(backend, "selInsTaskSearchOld").get("start_time"));
        Screens.row(tasks, "完成状态").performClick();
        // Picking this status reloads the list with state "3".
        choose("未完成");
        TestSupport.waitFor(() -> backend.requests("selInsTaskSearchOld").size() == 2);
        assertEquals("3", sent(backend, "selInsTaskSearchOld").get("state"));
        item(shown(tasks, "Night round")).performClick();
        PatrolInfoActivity info = open(PatrolInfoActivity.class, shadowOf(tasks).getNextStartedActivity());
        shown(info, "Gate");
        assertEquals("21", backend.requests("selInsTaskOnly").get(0).get("id_id"));
    }

    @Test
    public void aFailedPlanListShowsTheError() {
        // An empty map answers no endpoint, so the plan list gets no data and shows its connection
        // failure text.
        Backend backend = TestSupport.backend("{}");
        PollingPlanMannagerActivity plans = open(PollingPlanMannagerActivity.class, workbenchEntry("巡检计划管理", 61));
        TestSupport.waitFor(() -> !backend.requests("selInsSearch").isEmpty());
        shown(plans, "连接失败");
    }

    @Test
    public void aTasksMaintenanceIsSavedWithItsNewStartTime() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Tomorrow at 08:00, so the task's times lie ahead; the end is 12 hours of 3600000 ms
        // later, 20:00 the same day.
        c.add(java.util.Calendar.DATE, 1);
        c.set(java.util.Calendar.HOUR_OF_DAY, 8);
        c.set(java.util.Calendar.MINUTE, 0);
        long start = c.getTimeInMillis(), end = start + 12 * 3600000L;
        // The expected request times are built from this yyyy-MM-dd day string.
        String day = TimeUtil.Long2StrFormat(start, "yyyy-MM-dd");
        Backend backend = TestSupport.backend("{\"selInsTaskSearchOld\": {\"insTask\": [{\"id_id\": 21, \"plan_name\": \"Night round\","
                + " \"continue_state\": 1, \"continue_process\": \"0\", \"end_time\": " + end + "}]}, \"selInsTaskOnly\": {\"id_id\": 21, \"plan_id\": 8,"
                + " \"duty_id\": 2, \"plan_name\": \"Night round\", \"start_time\": " + start + ", \"end_time\": " + end + ","
                + " \"pt_position\": [{\"position_id\": 4}]}, \"alterInsTask\": {},"
                + " \"selInsSetPositions\": [{\"position_id\": 4, \"position_name\": \"Gate\"}],"
                + " \"selInsSetPositionsTemplate\": [{\"position_id\": 4, \"position_name\": \"Gate\"}]}");
        PatrolTaskActivity tasks = open(PatrolTaskActivity.class, workbenchEntry("巡检任务", 68, 66));
        item(shown(tasks, "Night round")).findViewById(R.id.bt_maintain).performClick();
        TaskMaintainActivity maintain = open(TaskMaintainActivity.class, shadowOf(tasks).getNextStartedActivity());
        // The form shows the loaded start as day and hour, so the test waits for that text.
        shown(maintain, day + " 08:00");
        Screens.tap(maintain, R.id.tv_1);
        input("Night round 2");
        Screens.tap(maintain, R.id.tv_2);
        ok(); // the same day
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        // Keeps the day and sets 09:30, so start_time is sent as 09:30:00 while end_time stays at
        // 20:00:00.
        ok();
        Screens.tap(maintain, R.id.bt_nextstep);
        shown(maintain, "Gate");
        Screens.tap(maintain, R.id.bt_nextstep);
        TestSupport.waitFor(() -> ((RecyclerView) maintain.findViewById(R.id.recyclerview4)).getAdapter().getItemCount() == 1);
        Screens.tap(maintain, R.id.bt_nextstep);
        Map<String, String> task = sent(backend, "alterInsTask");
        assertEquals("21", task.get("id_id"));
        assertEquals("Night round 2", task.get("task_name"));
        assertEquals(day + " 09:30:00", task.get("start_time"));
        assertEquals(day + " 20:00:00", task.get("end_time"));
        assertEquals("4", task.get("pos"));
        // duty_id "2" comes unchanged from the task details, as does id_id "21".
        assertEquals("2", task.get("duty_id"));
        TestSupport.waitFor(maintain::isFinishing);
    }

    @Test
    public void theGroupAndPlanFormsRefuseEachEmptyRequiredFieldAndARefusedSaveKeepsTheForm() {
        // addDutyGroup answers with error code 10081, so a save that passes every form check still
        // fails on the server answer.
        TestSupport.backend("{" + DEPARTMENTS + ", \"selInsSearch\": {\"plans\": []},"
                + " \"selDutyGroupAndUser\": {\"dataList\": [{\"group_id\": 3, \"group_name\": \"North\"}]},"
                + " \"selUserByOgz\": [{\"user_id\": 31, \"user_name\": \"Ann\"}], \"addDutyGroup\": {\"rules\": [], \"error_code\": 10081}}");
        GroupManageActivity groups = open(GroupManageActivity.class, workbenchEntry("组管理", 57, 54));
        Screens.tap(groups, R.id.img_menu);
        AddGroupActivity group = open(AddGroupActivity.class, shadowOf(groups).getNextStartedActivity());
        // The group form checks fields in order: name, department, then at least one user, one
        // toast per refused tap.
        Screens.tap(group, R.id.btn_confirm);
        assertEquals("组名称不能为空！", toast());
        ((EditText) group.findViewById(R.id.et_name)).setText("South");
        Screens.tap(group, R.id.btn_confirm);
        assertEquals("请选择执行部门！", toast());
        pickDepartment(group, R.id.supertv);
        shown(group, "Ann");
        Screens.tap(group, R.id.btn_confirm);
        assertEquals(group.getString(R.string.input_errorselect_a_user), toast());
        Screens.pick(group, "Ann");
        Screens.tap(group, R.id.btn_confirm);
        // The error toast arrives with the server answer, so the test polls for it.
        TestSupport.waitFor(() -> "服务器返回错误，请稍后再试！".equals(toast()));
        // After the refused save the form stays open with what was entered.
        assertFalse(group.isFinishing());

        // The same test goes on as a new login into the plan form, whose checks are also one per
        // tap.
        PollingPlanMannagerActivity plans = open(PollingPlanMannagerActivity.class, workbenchEntry("巡检计划管理", 61, 58));
        Screens.tap(plans, R.id.img_menu2);
        AddPlanActivity plan = open(AddPlanActivity.class, shadowOf(plans).getNextStartedActivity());
        Screens.tap(plan, R.id.bt_nextstep);
        assertEquals(plan.getString(R.string.input_error_plan_name), toast());
        Screens.tap(plan, R.id.tv1);
        input("Night round");
        Screens.tap(plan, R.id.bt_nextstep);
        assertEquals(plan.getString(R.string.input_error_department), toast());
        // Switching the type to execution group adds a required group that the next tap refuses.
        Screens.tap(plan, R.id.tv_type);
        choose(plan.getString(R.string.Execution_group));
        Screens.tap(plan, R.id.bt_nextstep);
        assertEquals(plan.getString(R.string.input_error_Execution_group), toast());
        Screens.tap(plan, R.id.tv_group);
        Intent started = shadowOf(plan).getNextStartedActivity();
        SelectGroupActivity groupPicker = open(SelectGroupActivity.class, started);
        Screens.pick(groupPicker, "North");
        back(plan, started, groupPicker);
        Screens.tap(plan, R.id.bt_nextstep);
        assertEquals(plan.getString(R.string.input_error_date), toast());
        Screens.tap(plan, R.id.tv3);
        ok();
        ok();
        // A cycle plan with no days picked is refused; going back to rb1 clears that check.
        Screens.tap(plan, R.id.rb2);
        Screens.tap(plan, R.id.bt_nextstep);
        assertEquals(plan.getString(R.string.input_error_cycle), toast());
        Screens.tap(plan, R.id.rb1);
        // The first tap passes the basic page; the second is refused on the points page with no
        // addresses picked.
        Screens.tap(plan, R.id.bt_nextstep);
        Screens.tap(plan, R.id.bt_nextstep);
        assertEquals(plan.getString(R.string.input_error_select_address), toast());
    }

    @Test
    public void theTemplateAndRolePickersHandBackTheirChoice() throws Exception {
        // Block A at depth 1 holds Gate with id 9; Gate has no templates yet, and selStandardsOgz
        // offers Lock check with os_id 5.
        TestSupport.backend("{\"selPositionTree\": [{\"id\": \"w1\", \"name\": \"Block A\", \"depth\": 1,"
                + " \"children\": [{\"id\": \"9\", \"name\": \"Gate\", \"depth\": 2}]}], \"selPositionOnly\": {\"position_id\": 9,"
                + " \"position_name\": \"Gate\", \"parent_po_id\": 1, \"parent_address\": \"Block A\", \"area_type\": 2, \"os_ids\": \"\", \"standard_names\": \"\"},"
                + " \"selStandardsOgz\": {\"mes\": [{\"os_id\": \"5\", \"standard_name\": \"Lock check\"}]}, \"selUser\": {\"users\": []},"
                + " \"selProjectTree\": [{\"id\": 40, \"name\": \"Ops\", \"base_id\": 40, \"organize_type\": 4}],"
                + " \"selComRole\": [{\"role_id\": 3, \"role_name\": \"Guard\"}]}");
        AddressMannagActivity addresses = open(AddressMannagActivity.class, workbenchEntry("地址管理", 37, 33));
        // Tapping Block A's image shows its child Gate, which is then opened for editing.
        item(shown(addresses, "Block A")).findViewById(R.id.imageView).performClick();
        item(shown(addresses, "Gate")).performClick();
        UpdateAddressActivity address = open(UpdateAddressActivity.class, shadowOf(addresses).getNextStartedActivity());
        shown(address, "Block A"); // the address has loaded
        Screens.tap(address, R.id.tv6);
        Intent started = shadowOf(address).getNextStartedActivity();
        SelectTemplateTaskActivity templates = open(SelectTemplateTaskActivity.class, started);
        Screens.pick(templates, "Lock check");
        Screens.tap(templates, R.id.btn_confirm);
        back(address, started, templates);
        // After the result the field shows the picked name followed by the count text for one
        // item.
        shown(address, "Lock check...共1个");

        UserManagActivity users = open(UserManagActivity.class, workbenchEntry("用户管理", 20, 14));
        Screens.tap(users, R.id.img_menu);
        AddUserActivity user = open(AddUserActivity.class, shadowOf(users).getNextStartedActivity());
        Screens.tap(user, R.id.tv3);
        started = shadowOf(user).getNextStartedActivity();
        // The department picker is opened from the Intent alone, without naming its class here.
        Activity departments = Screens.open(started);
        // Ops with id 40 comes from selProjectTree.
        Screens.pick(departments, "Ops");
        back(user, started, departments);
        Screens.tap(user, R.id.tv4);
        started = shadowOf(user).getNextStartedActivity();
        SelectRoleActivity roles = open(SelectRoleActivity.class, started);
        Screens.pick(roles, "Guard");
        back(user, started, roles);
        // The role row shows the role the picker handed back.
        assertEquals("Guard", ((SuperTextView) user.findViewById(R.id.tv4)).getRightString());
    }
}
