/*
 * Robolectric tests that drive the company-management screens through whole user flows: each test
 * seeds a fake Backend with canned JSON answers keyed by endpoint name, logs in through
 * TestSupport, opens screens by Intent, clicks their views, and checks toasts, shown texts and the
 * request last recorded for an endpoint. Robolectric records a started activity instead of
 * launching it, so a test opens each picker itself from the Intent the caller started and hands
 * the picker's result back with back(). The helpers advance frames around clicks and poll for
 * asynchronous answers. setUp pauses frames, and tearDown drains pending work and clears the
 * static permission model so that nothing leaks into the next test.
 */
package com.solvera.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drasano.bluetoothlibrary.BleHelper;
import com.drasano.bluetoothlibrary.bean.BTBean;
import com.solvera.App;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.bean.role.RolesBean;
import com.solvera.model.PermissionModel;
import com.solvera.ui.workbench.company.address.AddAddressActivity;
import com.solvera.ui.workbench.company.address.AddressMannagActivity;
import com.solvera.ui.workbench.company.address.LocationInfoActivity;
import com.solvera.ui.workbench.company.address.SearchAddressActivity;
import com.solvera.ui.workbench.company.address.SelectAddressActivity;
import com.solvera.ui.workbench.company.address.SelectAreaTypeActivity;
import com.solvera.ui.workbench.company.address.UpdateAddressActivity;
import com.solvera.ui.workbench.company.approval.ApprovalCentreActivity;
import com.solvera.ui.workbench.company.approval.ApprovalInfoActivity;
import com.solvera.ui.workbench.company.approval.AskForLeaveActivity;
import com.solvera.ui.workbench.company.approval.AuditActivity;
import com.solvera.ui.workbench.company.approval.ScreenActivity;
import com.solvera.ui.workbench.company.scheduling.SchedulingCalenrderActivity;
import com.solvera.ui.workbench.company.user.AddUserActivity;
import com.solvera.ui.workbench.company.user.SelectContactActivity;
import com.solvera.ui.workbench.company.user.SelectDepartmentActivity;
import com.solvera.ui.workbench.company.user.SelectGroupActivity;
import com.solvera.ui.workbench.company.user.SelectProjectActivity;
import com.solvera.ui.workbench.company.user.SelectSkillActivity;
import com.solvera.ui.workbench.company.user.UpdateUserActivity;
import com.solvera.ui.workbench.company.user.UserManagActivity;
import com.solvera.view.textView.SuperTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import com.weavey.loading.lib.LoadingLayout;

/** The workbench group 企业管理: users, addresses, approvals, scheduling. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    /**
     * Frames are paused before each test, so screens only move on when the helpers below call
     * TestSupport.frame or wait through TestSupport.waitFor.
     */
    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void tearDown() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
        PermissionModel.getInstash().list2Map(null); // the model is static: leave no permissions to other tests
    }

    /**
     * Passes the Intent through unchanged, so a screen opened from an Intent that next() returned
     * gets exactly the extras the app put on it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return TestSupport.open(screen, intent);
    }

    /** Opens a screen by the Intent its workbench entry starts (WorkbenchFragment: new Intent(context, screen)). */
    private static <T extends Activity> T open(Class<T> screen) {
        // The application instance serves as the Context, because no calling activity exists for a
        // screen that is opened directly.
        return open(screen, new Intent(App.getInstance(), screen));
    }

    /**
     * Pops the next Intent the activity recorded as started, or returns null when it started none;
     * one test asserts null this way to prove that no picker opened.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Hands the result a picker set back to the screen that started it. */
    private static void back(Activity from, Intent started, Activity picker) {
        // The picker must already have set its result and called finish; if it has not, the test
        // fails here before anything is handed back.
        assertTrue(picker.isFinishing());
        // receiveResult looks up the request code the caller used for this exact Intent and calls
        // the caller's onActivityResult with the picker's code and data, so `started` must be the
        // same Intent that next() returned.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One frame lets the caller redraw with the result before the test reads its views.
        TestSupport.frame();
    }

    private static void click(Activity a, int id) {
        // The frame before the click settles pending layout and posted work, so the view is
        // clicked in its current state.
        TestSupport.frame();
        a.findViewById(id).performClick();
        // The frame after the click lets its effects appear (toasts, dialogs, started activities)
        // before the test asserts on them.
        TestSupport.frame();
    }

    private static void pull(Activity a, int id) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling that
        // listener's onRefresh runs the screen's reload the way a pull gesture would, with no
        // touch animation. If the screen never set a listener, the field is null and the call
        // throws a NullPointerException.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(id))).onRefresh();
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // A RecyclerView only creates view holders during layout. Measuring it to exactly 1000 by
        // 3000 pixels and laying it out at that size binds enough rows for the positions these
        // tests use. Without this step, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The row at this position once it holds a view of this id (not the empty view). */
    private static View row(Activity a, int id, int position, int child) {
        // The list is laid out again on every poll, so rows that arrive after an asynchronous load
        // get bound. Checking for the child id keeps a row of some other layout at that position
        // from passing too early.
        TestSupport.waitFor(() -> list(a, id).findViewHolderForAdapterPosition(position) != null
                && list(a, id).findViewHolderForAdapterPosition(position).itemView.findViewById(child) != null);
        // A fresh layout is taken here too, because the holder seen while polling may have been
        // replaced by then.
        return list(a, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // A SuperTextView shows its value as the right-hand string, so that string is read. Any
        // other view is cast to TextView: a view of another type throws ClassCastException, and a
        // missing id throws NullPointerException.
        return v instanceof SuperTextView ? ((SuperTextView) v).getRightString() : ((TextView) v).getText().toString();
    }

    /**
     * This works only for framework AlertDialog subclasses such as DatePickerDialog and
     * TimePickerDialog. The material dialogs in these tests are confirmed through getActionButton
     * instead.
     */
    private static void ok(android.app.Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.frame();
    }

    private static String toast() {
        // Returns null when no toast has been shown since the last reset, which is why one test
        // resets the toasts and then waits for a non-null text.
        return ShadowToast.getTextOfLatestToast();
    }

    private static Map<String, String> sent(Backend backend, String endpoint) {
        // Waits until the endpoint has at least one recorded request, so calling this for an
        // endpoint that is never hit ends in the waitFor failure rather than an index error.
        TestSupport.waitFor(() -> !backend.requests(endpoint).isEmpty());
        List<Map<String, String>> all = backend.requests(endpoint);
        // The newest request wins. In the users test, the third selUser call (the one after a
        // group is picked) is the one whose ogz_id is checked.
        return all.get(all.size() - 1);
    }

    // ---- 1. users

    @Test
    public void usersAreSearchedListedAndDeleted() throws Exception {
        // The top-level keys of the seeded JSON are endpoint names, and backend.requests(name)
        // later returns the parameters sent to each one. The list answer holds a single user, Ann,
        // with id 31.
        Backend backend = TestSupport.backend("{\"selUser\": {\"users\": [{\"user_id\": 31, \"user_name\": \"Ann\","
                + " \"user_phone\": \"13911112222\", \"card_mac\": \"\"}]}, \"delUser\": {},"
                + " \"selProjectTree\": [{\"id\": 40, \"name\": \"Ops\", \"organize_type\": 4}]}");
        TestSupport.logIn(20, 17);
        UserManagActivity users = open(UserManagActivity.class);
        ((EditText) users.findViewById(R.id.et_search)).setText("Ann");
        pull(users, R.id.refresh);
        TestSupport.waitFor(() -> backend.requests("selUser").stream().anyMatch(sent -> "Ann".equals(sent.get("search"))));
        View row = row(users, R.id.recyclerview, 0, R.id.tv_name);
        assertTrue(text(row, R.id.tv_name).contains("Ann"));

        // The load count is taken before the delete, so the reload that follows the deletion shows
        // up as exactly one more request.
        int loads = backend.requests("selUser").size();
        row.findViewById(R.id.tv_del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("31", sent(backend, "delUser").get("user_id"));
        TestSupport.waitFor(() -> backend.requests("selUser").size() == loads + 1);

        click(users, R.id.supertv);
        Intent pick = next(users);
        SelectGroupActivity groups = open(SelectGroupActivity.class, pick);
        // Ops, the only entry in the seeded tree, sits at position 1 of the group picker, and its
        // id 40 comes back as ogz_id.
        row(groups, R.id.recyclerview, 1, R.id.textview).performClick();
        back(users, pick, groups);
        // Two loads above the count: one from the reload after the delete and one from picking the
        // group.
        TestSupport.waitFor(() -> backend.requests("selUser").size() == loads + 2);
        assertEquals("40", sent(backend, "selUser").get("ogz_id"));
    }

    /**
     * A shared fixture: a project tree with Ops (id 40) and Park (id 5), which carry different
     * organize_type values, and a skill tree in which Electric holds Junior (11) and Senior (12).
     * Only Ops is accepted as a department; picking Park there is refused.
     */
    private static final String OPS_PARK = "\"selProjectTree\": [{\"id\": 40, \"name\": \"Ops\", \"base_id\": 40, \"organize_type\": 4},"
            + " {\"id\": 5, \"name\": \"Park\", \"organize_type\": 3}], \"selSkillTree\": [{\"id\": \"1\", \"name\": \"Electric\","
            + " \"children\": [{\"id\": \"11\", \"name\": \"Junior\"}, {\"id\": \"12\", \"name\": \"Senior\"}]}]";

    @Test
    public void addingAUserRefusesEachEmptyRequiredFieldThenSendsIt() {
        Backend backend = TestSupport.backend("{\"alterUser\": {}, \"selUser\": {\"users\": []}, " + OPS_PARK + "}");
        TestSupport.logIn(20, 14);
        UserManagActivity users = open(UserManagActivity.class);
        click(users, R.id.img_menu);
        AddUserActivity add = open(AddUserActivity.class, next(users));

        // Validation stops at the first empty field. Each press with one more field filled
        // therefore shows the next error in order: name, then phone, then department, then role,
        // then scope.
        click(add, R.id.button);
        assertEquals(add.getString(R.string.input_error_username), toast());
        ((EditText) add.findViewById(R.id.et)).setText("Bob");
        click(add, R.id.button);
        assertEquals(add.getString(R.string.input_error_phone), toast());
        // The phone number is not typed into the form. It is entered in an input dialog opened
        // from this view, and the number counts once the dialog's positive button is pressed.
        click(add, R.id.tv2);
        MaterialDialog phone = (MaterialDialog) ShadowDialog.getLatestDialog();
        phone.getInputEditText().setText("13955556666");
        phone.getActionButton(DialogAction.POSITIVE).performClick();
        click(add, R.id.button);
        assertEquals(add.getString(R.string.input_error_OGZ), toast());

        click(add, R.id.tv3);
        Intent pick = next(add);
        SelectDepartmentActivity departments = open(SelectDepartmentActivity.class, pick);
        // In the department picker Ops is at position 0, unlike the group picker, where it is at
        // position 1.
        row(departments, R.id.recyclerview, 0, R.id.textview).performClick();
        back(add, pick, departments);
        assertEquals("Ops", text(add.getWindow().getDecorView(), R.id.tv3));
        click(add, R.id.button);
        assertEquals(add.getString(R.string.input_error_role), toast());

        click(add, R.id.tv4);
        // The role picker is never opened. Its answer is faked as a RolesBean under the extra
        // "data", and its id 3 is later sent as role_id.
        shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, new Intent().putExtra("data", new RolesBean(3, "Guard")));
        click(add, R.id.button);
        assertEquals("授权范围不能为空", toast());
        click(add, R.id.tv5);
        pick = next(add);
        SelectProjectActivity scope = open(SelectProjectActivity.class, pick);
        // Position 2 is Park, which is why pro_ids is sent as 5 and not 40.
        row(scope, R.id.recyclerview, 2, R.id.textview).performClick(); // under the hint: Ops, Park
        click(scope, R.id.button);
        back(add, pick, scope);
        click(add, R.id.tv6);
        pick = next(add);
        SelectSkillActivity skills = open(SelectSkillActivity.class, pick);
        // Ticking the first skill row yields Junior alone, shown as Electric:Junior and sent as
        // skill_ids 11.
        row(skills, R.id.recyclerview, 0, R.id.tv_name).performClick();
        click(skills, R.id.button);
        back(add, pick, skills);
        assertEquals("Electric:Junior", text(add.getWindow().getDecorView(), R.id.tv6));
        click(add, R.id.button);
        Map<String, String> user = sent(backend, "alterUser");
        assertEquals("Bob", user.get("user_name"));
        assertEquals("13955556666", user.get("user_phone"));
        assertEquals("40", user.get("ogz_id"));
        assertEquals("3", user.get("role_id"));
        assertEquals("5", user.get("pro_ids"));
        assertEquals("11", user.get("skill_ids"));
        // After a successful send the add screen finishes, which returns the user to the list.
        TestSupport.waitFor(add::isFinishing);
    }

    @Test
    public void aUserIsOpenedFromTheListAndChanged() throws Exception {
        // The list row carries only a few fields. UpdateUserActivity loads the full user from
        // selUserOnly: role 3, department 40, project 5 in userOgzs and skill 12 in userSkls.
        Backend backend = TestSupport.backend("{\"selUser\": {\"users\": [{\"user_id\": 31, \"user_name\": \"Ann\","
                + " \"project_id\": 5, \"card_mac\": \"\"}]}, \"alterUser\": {},"
                + " \"selUserOnly\": {\"user_id\": 31, \"user_name\": \"Ann\", \"user_phone\": \"13911112222\", \"role_id\": 3,"
                + " \"ogz_id\": 40, \"organize_name\": \"Ops\", \"userOgzs\": [{\"organize_id\": 5, \"organize_name\": \"Park\"}],"
                + " \"userSkls\": [{\"skills_id\": 12, \"all_name\": \"Electric:Senior\"}]}, " + OPS_PARK + "}");
        TestSupport.logIn(20, 15);
        UserManagActivity users = open(UserManagActivity.class);
        pull(users, R.id.refresh);
        row(users, R.id.recyclerview, 0, R.id.tv_name).performClick();
        UpdateUserActivity user = open(UpdateUserActivity.class, next(users));
        // The test waits for the loaded name so that later reads and edits are not overwritten
        // when the load arrives.
        TestSupport.waitFor(() -> "Ann".equals(((EditText) user.findViewById(R.id.et)).getText().toString()));
        assertEquals("13911112222", text(user.getWindow().getDecorView(), R.id.tv_2));

        click(user, R.id.tv_menu);
        click(user, R.id.tv_3);
        // The department picker is only checked by class and never answered, so the loaded
        // department 40 stays in place.
        assertEquals(SelectDepartmentActivity.class.getName(), next(user).getComponent().getClassName());
        click(user, R.id.tv_6);
        Intent pick = next(user);
        SelectSkillActivity skills = open(SelectSkillActivity.class, pick);
        assertTrue(((CheckBox) row(skills, R.id.recyclerview, 0, R.id.tv_name).findViewById(R.id.cb_checkbox)).isChecked()); // the user's skill
        click(skills, R.id.button);
        back(user, pick, skills);
        ((EditText) user.findViewById(R.id.et)).setText("Anna");
        click(user, R.id.button);
        Map<String, String> sent = sent(backend, "alterUser");
        assertEquals("31", sent.get("user_id"));
        assertEquals("Anna", sent.get("user_name"));
        // Project 5 and skill 12 are sent unchanged from the loaded user. Confirming the skill
        // picker without touching it keeps the skill the user already had.
        assertEquals("5", sent.get("pro_ids"));
        assertEquals("12", sent.get("skill_ids"));
    }

    @Test
    public void aUserWithoutTheRightToChangeUsersGetsNoCardButtonOnceTheUserHasLoaded() throws Exception {
        TestSupport.backend("{\"selUser\": {\"users\": [{\"user_id\": 31, \"user_name\": \"Ann\", \"project_id\": 5}]},"
                + " \"selUserOnly\": {\"user_id\": 31, \"user_name\": \"Ann\", \"userOgzs\": []}}");
        TestSupport.logIn(20);
        UserManagActivity users = open(UserManagActivity.class);
        pull(users, R.id.refresh);
        row(users, R.id.recyclerview, 0, R.id.tv_name).performClick();
        UpdateUserActivity user = open(UpdateUserActivity.class, next(users));
        TestSupport.waitFor(() -> "Ann".equals(((EditText) user.findViewById(R.id.et)).getText().toString()));
        // Visibility is read only after the name has loaded, so the test covers the state the
        // screen reaches once the user is shown, not the state at start.
        assertEquals(View.GONE, user.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void roleAndScopeWaitForADepartmentWhichIsNoProjectAndARefusedChangeStaysInEdit() throws Exception {
        // alterUser answers with an error body whose error_code is 1007. The screen reports it
        // with the toast asserted below.
        Backend backend = TestSupport.backend("{\"selUser\": {\"users\": [{\"user_id\": 31, \"user_name\": \"Ann\"}]}, " + OPS_PARK
                + ", \"selUserOnly\": {\"user_id\": 31, \"user_name\": \"Ann\", \"user_phone\": \"13911112222\", \"role_id\": 3,"
                + " \"ogz_id\": 40, \"userOgzs\": [{\"organize_id\": 5}]}, \"alterUser\": {\"rules\": [], \"error_code\": 1007}}");
        TestSupport.logIn(20, 14, 15);
        UserManagActivity users = open(UserManagActivity.class);
        click(users, R.id.img_menu);
        AddUserActivity add = open(AddUserActivity.class, next(users));
        // Role and scope are both refused before a department is chosen, and neither starts a
        // picker, as the null from next() confirms.
        click(add, R.id.tv4);
        assertEquals("请先选择部门", toast());
        click(add, R.id.tv5);
        assertEquals("请先选择部门", toast());
        assertNull(next(add));
        click(add, R.id.tv3);
        SelectDepartmentActivity departments = open(SelectDepartmentActivity.class, next(add));
        // Park, at position 1, is refused as a department. The picker stays open instead of
        // returning it.
        row(departments, R.id.recyclerview, 1, R.id.textview).performClick();
        assertEquals("只能选择部门", toast());
        assertFalse(departments.isFinishing());

        // The add screen is left open while the list screen, which is still alive, is driven again
        // to open an existing user.
        pull(users, R.id.refresh);
        row(users, R.id.recyclerview, 0, R.id.tv_name).performClick();
        UpdateUserActivity user = open(UpdateUserActivity.class, next(users));
        TestSupport.waitFor(() -> "Ann".equals(((EditText) user.findViewById(R.id.et)).getText().toString()));
        click(user, R.id.tv_menu);
        // Toasts are cleared so that earlier toasts cannot satisfy the wait for the error toast.
        ShadowToast.reset();
        click(user, R.id.button);
        // The wait needs both the request and a toast, because the error toast appears only after
        // the answer comes back.
        TestSupport.waitFor(() -> !backend.requests("alterUser").isEmpty() && toast() != null);
        assertEquals("其他错误", toast());
        // After the refusal the screen stays editable: the name field is enabled and the button
        // still reads submit.
        assertTrue(user.findViewById(R.id.et).isEnabled());
        assertEquals(user.getString(R.string.submit), ((TextView) user.findViewById(R.id.button)).getText().toString());
    }

    /** Opens the contact picker from a leave request (the approval centre's 请假 starts it so) once it lists these users. */
    private static SelectContactActivity contactPicker(String users, int count) {
        // The backend is reseeded on every call, so each test that uses this helper gets only the
        // users it passes in.
        TestSupport.backend("{\"selUser\": {\"users\": [" + users + "]}}");
        TestSupport.logIn(22);
        AskForLeaveActivity leave = open(AskForLeaveActivity.class);
        // The add-contact image sits in the leave screen's RecyclerView, which must be laid out
        // before findViewById can reach it.
        list(leave, R.id.recycler_view).findViewById(R.id.img_head).performClick();
        SelectContactActivity contacts = open(SelectContactActivity.class, next(leave));
        ListView list = contacts.findViewById(R.id.listview);
        // The wait ends only when the adapter holds exactly `count` entries, so a partial or stale
        // list is never checked.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return contacts;
    }

    @Test
    public void theContactLetterIndexScrollsToThatLettersContacts() {
        StringBuilder names = new StringBuilder();
        // Builds 26 users named Ax to Zx, each with the letter's char code as its id. For example
        // 'A' gives {"user_id": 65, "user_name": "Ax"}, and every later entry is preceded by a
        // comma.
        for (char c = 'A'; c <= 'Z'; c++)
            names.append(c == 'A' ? "" : ",").append("{\"user_id\": ").append((int) c).append(", \"user_name\": \"").append(c).append("x\"}");
        SelectContactActivity contacts = contactPicker(names.toString(), 26);
        ListView list = contacts.findViewById(R.id.listview);
        assertEquals(0, list.getFirstVisiblePosition());
        View bar = contacts.findViewById(R.id.sidebar);
        // The sidebar is split into 27 equal slots, A to Z followed by #. M has index 12, so a
        // touch at 12.5/27 of the height lands in the middle of its slot.
        touch(bar, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 12.5f / 27); // M of A-Z#
        TestSupport.frame();
        // Each letter holds exactly one contact, so M's first contact is at list position 12, and
        // the first visible child is Mx.
        assertEquals(12, list.getFirstVisiblePosition());
        assertEquals("Mx", text(list.getChildAt(0), R.id.title));
    }

    @Test
    public void theContactSearchFindsAChineseNameByItsWholePinyin() {
        SelectContactActivity contacts = contactPicker("{\"user_id\": 1, \"user_name\": \"李娜\"},"
                + " {\"user_id\": 2, \"user_name\": \"张伟\"}, {\"user_id\": 3, \"user_name\": \"Tom\"}", 3);
        ListView list = contacts.findViewById(R.id.listview);
        EditText search = contacts.findViewById(R.id.filter_edit);
        // Typing "li" leaves only the one matching name, and its catalog header shows L.
        search.setText("li");
        TestSupport.frame();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李娜", text(list.getChildAt(0), R.id.title));
        assertEquals("L", text(list.getChildAt(0), R.id.catalog));
        search.setText("zhang");
        TestSupport.frame();
        assertEquals("张伟", text(list.getChildAt(0), R.id.title));
        // The lower-case "tom" matches Tom, so the filter ignores letter case for Latin names as
        // well.
        search.setText("tom");
        TestSupport.frame();
        assertEquals("T", text(list.getChildAt(0), R.id.catalog));
    }

    // ---- 2. addresses

    private static final String TREE = "\"selPositionTree\": [{\"id\": \"w1\", \"name\": \"Block A\", \"depth\": 1,"
            + " \"children\": [{\"id\": \"9\", \"name\": \"Gate\", \"depth\": 2}]}]";

    @Test
    public void aLocationOfTheTreeTakesANewAddressWithTheCardRead() {
        Backend backend = TestSupport.backend("{" + TREE + ", \"addPosition\": {}}");
        TestSupport.logIn(37, 32);
        AddressMannagActivity addresses = open(AddressMannagActivity.class);
        View location = row(addresses, R.id.recyclerview, 0, R.id.textview);
        assertEquals("Block A", text(location, R.id.textview));
        location.performClick();
        LocationInfoActivity info = open(LocationInfoActivity.class, next(addresses));
        // The info screen loads asynchronously, so the test waits for the name before reading the
        // other field.
        TestSupport.waitFor(() -> "Block A".equals(text(info.getWindow().getDecorView(), R.id.tv1)));
        assertEquals("1", text(info.getWindow().getDecorView(), R.id.tv2));

        click(info, R.id.button);
        AddAddressActivity add = open(AddAddressActivity.class, next(info));
        // The add screen refuses to save while the name is empty.
        click(add, R.id.button9);
        assertEquals("请输入地址名称", toast());
        ((EditText) add.findViewById(R.id.et)).setText("Lobby");
        click(add, R.id.tv_4);
        Intent pick = next(add);
        SelectAreaTypeActivity areas = open(SelectAreaTypeActivity.class, pick);
        // The area type at position 2 is sent as area_type 2.
        row(areas, R.id.recyclerview, 2, R.id.supertv).performClick();
        back(add, pick, areas);
        // This calls the Bluetooth helper's punch callback directly with a card MAC, standing in
        // for a card being read. The add screen takes that MAC as position_mac.
        BleHelper.getInstance().onPunch(new BTBean("a1b2c3d4e5f6", "0"));
        TestSupport.frame();
        click(add, R.id.button9);
        Map<String, String> sent = sent(backend, "addPosition");
        assertEquals("Lobby", sent.get("position_name"));
        assertEquals("1", sent.get("parent_po_id"));
        assertEquals("2", sent.get("area_type"));
        // The MAC is compared in lower case, so the check holds whatever letter case the screen
        // sends.
        assertEquals("a1b2c3d4e5f6", sent.get("position_mac").toLowerCase());
    }

    @Test
    public void anAddressIsChangedAndRefusedWithoutAName() {
        Backend backend = TestSupport.backend("{" + TREE + ", \"alterPosition\": {}, \"selPositionOnly\": {\"position_id\": 9,"
                + " \"position_name\": \"Gate\", \"parent_po_id\": 1, \"parent_address\": \"Block A\", \"position_type\": 0, \"area_type\": 2,"
                + " \"os_ids\": \"\", \"standard_names\": \"\"}}");
        TestSupport.logIn(37, 33);
        AddressMannagActivity addresses = open(AddressMannagActivity.class);
        // The tree starts with only Block A showing. Tapping that row's image makes a second row
        // appear for row() to wait on, and tapping that row opens the address editor.
        row(addresses, R.id.recyclerview, 0, R.id.textview).findViewById(R.id.imageView).performClick();
        row(addresses, R.id.recyclerview, 1, R.id.textview).performClick();
        UpdateAddressActivity change = open(UpdateAddressActivity.class, next(addresses));
        // The field is cleared only after the loaded name has filled it. Clearing it earlier would
        // be overwritten when the load arrives.
        TestSupport.waitFor(() -> "Gate".equals(((EditText) change.findViewById(R.id.et)).getText().toString()));
        ((EditText) change.findViewById(R.id.et)).setText("");
        click(change, R.id.button9);
        assertEquals("请输入地址名称", toast());
        ((EditText) change.findViewById(R.id.et)).setText("Main gate");
        click(change, R.id.button9);
        Map<String, String> sent = sent(backend, "alterPosition");
        assertEquals("9", sent.get("position_id"));
        assertEquals("Main gate", sent.get("position_name"));

    }

    @Test
    public void addressesTickedInTheListAreDeletedAndNoneTickedIsRefused() {
        Backend backend = TestSupport.backend("{" + TREE + ", \"delPosition\": {}}");
        TestSupport.logIn(37, 34);
        AddressMannagActivity addresses = open(AddressMannagActivity.class);
        // Waiting for the tree to load before opening the menu means the delete flow starts from a
        // populated list.
        row(addresses, R.id.recyclerview, 0, R.id.textview);
        click(addresses, R.id.img_menu);
        ArrayList<View> items = new ArrayList<>();
        // The menu is a PopupWindow, not a dialog, so its delete item is found by its text in the
        // window's content.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewsWithText(items, "删除", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        Intent pick = next(addresses);
        SelectAddressActivity select = open(SelectAddressActivity.class, pick);
        row(select, R.id.recyclerview, 0, R.id.textview).findViewById(R.id.imageView).performClick();
        // Pressing the button with nothing ticked is refused with a toast and sends no request.
        click(select, R.id.button);
        assertEquals("请选择地址", toast());
        // Gate (id 9) is ticked here, which is why delPosition receives id 9.
        row(select, R.id.recyclerview, 1, R.id.textview).performClick();
        click(select, R.id.button);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("9", sent(backend, "delPosition").get("id"));
        TestSupport.waitFor(select::isFinishing);
        // The tree loads are counted before the result is handed back, so the reload caused by the
        // deletion shows up as exactly one more request.
        int loads = backend.requests("selPositionTree").size();
        back(addresses, pick, select);
        TestSupport.waitFor(() -> backend.requests("selPositionTree").size() == loads + 1);
    }

    @Test
    public void addressesAreFilteredByNameOrMacAndOpened() {
        // Two addresses: Gate has MAC A1B2C3D4E5F6, and Lobby has an empty MAC.
        TestSupport.backend("{\"selPositionCondition\": [{\"position_id\": 9, \"position_name\": \"Gate\","
                + " \"position_mac\": \"A1B2C3D4E5F6\"}, {\"position_id\": 10, \"position_name\": \"Lobby\", \"position_mac\": \"\"}]}");
        TestSupport.logIn(37);
        SearchAddressActivity search = open(SearchAddressActivity.class);
        // Waiting for the second row proves both addresses are listed before filtering starts.
        row(search, R.id.recyclerview, 1, R.id.supertv);
        ((EditText) search.findViewById(R.id.et_search)).setText("a1:b2");
        TestSupport.frame();
        View gate = row(search, R.id.recyclerview, 0, R.id.supertv);
        assertEquals(null, list(search, R.id.recyclerview).findViewHolderForAdapterPosition(1));
        // The address name is the left-hand string of the SuperTextView, which text() does not
        // read because it takes the right-hand one.
        assertEquals("Gate", ((SuperTextView) gate.findViewById(R.id.supertv)).getLeftString());
        gate.performClick();
        Intent open = next(search);
        assertEquals(UpdateAddressActivity.class.getName(), open.getComponent().getClassName());
        // The editor is opened with the address id in the extra "id": 9 here, with 0 only as the
        // default if the extra were missing.
        assertEquals(9, open.getIntExtra("id", 0));
    }

    // ---- 3. approvals

    private static final String AUDIT = "{\"adt_id\": 61, \"apply_user\": 8, \"apply_user_name\": \"Ann\", \"apply_type\": 3,"
            + " \"audit_state\": 0, \"apply_reason\": \"flu\", \"apply_time\": 1700000000000}";

    @Test
    public void anApplicationIsFilteredOpenedAndApproved() {
        Backend backend = TestSupport.backend("{\"selAuditSearch\": {\"audit\": [" + AUDIT + "]}, \"selAuditOnly\": " + AUDIT
                + ", \"auditAudit\": {}}");
        TestSupport.logIn(24, 23, 25);
        ApprovalCentreActivity centre = open(ApprovalCentreActivity.class);
        assertEquals("Ann的请假申请", text(row(centre, R.id.recyclerview, 0, R.id.tv_name), R.id.tv_name));

        click(centre, R.id.img_menu2);
        Intent filter = next(centre);
        ScreenActivity screen = open(ScreenActivity.class, filter);
        click(screen, R.id.rb2);
        click(screen, R.id.rb02);
        click(screen, R.id.btn_confirm);
        back(centre, filter, screen);
        // Two searches are expected: one when the screen opens and one after the filter is
        // confirmed.
        TestSupport.waitFor(() -> backend.requests("selAuditSearch").size() == 2);
        Map<String, String> search = sent(backend, "selAuditSearch");
        // The radio buttons picked on the filter screen come back as type 3 and state 0 in the new
        // search.
        assertEquals("3", search.get("type"));
        assertEquals("0", search.get("state"));

        row(centre, R.id.recyclerview, 0, R.id.tv_name).performClick();
        ApprovalInfoActivity info = open(ApprovalInfoActivity.class, next(centre));
        TestSupport.waitFor(() -> "Ann".equals(text(info.getWindow().getDecorView(), R.id.tv_name)));
        // The application is still pending (state 0), and the action area is visible before
        // approval is pressed.
        assertEquals(View.VISIBLE, info.findViewById(R.id.linearLayout).getVisibility());
        click(info, R.id.btn_agreed);
        AuditActivity audit = open(AuditActivity.class, next(info));
        ((EditText) audit.findViewById(R.id.et)).setText("ok");
        click(audit, R.id.btn_confirm);
        Map<String, String> sent = sent(backend, "auditAudit");
        assertEquals("61", sent.get("id"));
        // Agreeing sends state 1, together with the opinion typed on the audit screen.
        assertEquals("1", sent.get("state"));
        assertEquals("ok", sent.get("opinion"));
    }

    @Test
    public void aFailedApprovalListShowsItsErrorAndItsReloadAsksAgain() {
        // The error body makes the list's LoadingLayout switch to its Error status, which the test
        // waits for.
        TestSupport.backend("{\"selAuditSearch\": {\"rules\": [], \"error_code\": 1007}}");
        TestSupport.logIn(24);
        ApprovalCentreActivity centre = open(ApprovalCentreActivity.class);
        TestSupport.waitFor(() -> centre.loading.getStatus() == LoadingLayout.Error);

        // The backend is reseeded before the retry is pressed, so the reload receives the
        // successful answer.
        TestSupport.backend("{\"selAuditSearch\": {\"audit\": [" + AUDIT + "]}}");
        // The retry button has no id the test can use. The test walks the LoadingLayout's child
        // groups and clicks every Button among their touchable views, which triggers the reload.
        for (int i = 0; i < centre.loading.getChildCount(); i++)
            if (centre.loading.getChildAt(i) instanceof android.view.ViewGroup)
                for (View v : centre.loading.getChildAt(i).getTouchables())
                    if (v instanceof android.widget.Button) v.performClick();
        assertEquals("Ann的请假申请", text(row(centre, R.id.recyclerview, 0, R.id.tv_name), R.id.tv_name));
    }

    @Test
    public void leaveIsAskedForWithDatesAndTimesAndRefusedWithoutAReason() {
        Backend backend = TestSupport.backend("{\"selAuditSearch\": {\"audit\": []}, \"leaveleave\": {},"
                + " \"selUser\": {\"users\": [{\"user_id\": 8, \"user_name\": \"Boss\"}]}}");
        TestSupport.logIn(24, 22);
        ApprovalCentreActivity centre = open(ApprovalCentreActivity.class);
        click(centre, R.id.img_menu);
        ArrayList<View> items = new ArrayList<>();
        // The new-application menu is a dialog, and its leave entry is found by its text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "请假", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        AskForLeaveActivity leave = open(AskForLeaveActivity.class, next(centre));

        // Picking a start opens a date dialog, and confirming the date opens a time dialog, which
        // is why the latest dialog is read again after each confirmation.
        click(leave, R.id.ll_start);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 0 is sent as 01 in start_time, with
        // two-digit fields and seconds of 00.
        date.updateDate(2026, 0, 5);
        ok(date);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        ok(time);
        click(leave, R.id.ll_end);
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 0, 6);
        ok(date);
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(17, 0);
        ok(time);
        TestSupport.frame();

        // The reason is checked first and the copied person second, each with its own toast,
        // before anything is sent.
        click(leave, R.id.btn_confirm);
        assertEquals("请填写请假原因", toast());
        ((EditText) leave.findViewById(R.id.edittext)).setText("flu");
        click(leave, R.id.btn_confirm);
        assertEquals("请选择抄送人", toast());
        list(leave, R.id.recycler_view).findViewById(R.id.img_head).performClick();
        Intent pick = next(leave);
        SelectContactActivity contacts = open(SelectContactActivity.class, pick);
        ListView names = contacts.findViewById(R.id.listview);
        TestSupport.waitFor(() -> names.getAdapter() != null && names.getAdapter().getCount() == 1);
        // Tapping list position 0 selects Boss, the only contact, whose id 8 comes back as
        // atusers.
        names.performItemClick(null, 0, 0);
        click(contacts, R.id.bt_confirm);
        back(leave, pick, contacts);
        click(leave, R.id.btn_confirm);
        Map<String, String> sent = sent(backend, "leaveleave");
        assertEquals("flu", sent.get("reason"));
        assertEquals("2026/01/05 09:30:00", sent.get("start_time"));
        assertEquals("2026/01/06 17:00:00", sent.get("end_time"));
        assertEquals("8", sent.get("atusers"));
    }

    @Test
    public void theLeaveTypeDialogConfirmedUntouchedKeepsTheCheckedType() {
        // The test needs no answers, so an empty object is enough.
        TestSupport.backend("{}");
        TestSupport.logIn(22);
        AskForLeaveActivity leave = open(AskForLeaveActivity.class);
        // Confirming the type dialog without touching it keeps the checked default, which the type
        // field then shows.
        click(leave, R.id.ll_type);
        ok(ShadowDialog.getLatestDialog());
        assertEquals("事假", text(leave.getWindow().getDecorView(), R.id.tv_type));
    }

    // ---- 4. scheduling

    @Test
    public void theScheduleTurnsToTheNextMonthAndShowsTheDutiesOfTheDayTapped() {
        Backend backend = TestSupport.backend("{\"selUserDuty\": [{\"start_time\": \"08:00\", \"end_time\": \"12:00\","
                + " \"position_name\": \"Gate\"}]}");
        TestSupport.logIn(113);
        SchedulingCalenrderActivity schedule = open(SchedulingCalenrderActivity.class);
        // The first duty row shows its position name once the schedule's first load answers.
        assertEquals("Gate", text(row(schedule, R.id.recyclerview, 0, R.id.supertv), R.id.supertv));
        assertEquals("7", sent(backend, "selUserDuty").get("user_id"));

        View month = schedule.findViewById(R.id.calendarView);
        // A swipe from the right edge to x = 1 across the calendar turns it to the next month.
        touch(month, MotionEvent.ACTION_DOWN, month.getWidth() - 1, 10);
        touch(month, MotionEvent.ACTION_UP, 1, 10);
        java.util.Calendar next = java.util.Calendar.getInstance();
        // The date is set to the first of the month before adding a month. This stops Calendar.add
        // from clamping a late day into a shorter month, and it gives the weekday of the first,
        // which the day formula needs.
        next.set(java.util.Calendar.DATE, 1);
        next.add(java.util.Calendar.MONTH, 1);
        // The title holds the screen name, a tab, and the year and the one-based month.
        assertEquals(String.format("排班管理\t%d年%d月", next.get(java.util.Calendar.YEAR), next.get(java.util.Calendar.MONTH) + 1),
                text(schedule.getWindow().getDecorView(), R.id.tv_title));
        // the cell of row 3, column 4
        int day = 2 * 7 + 3 - (next.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
        // x is the centre of column 3 of 7 and y is the centre of row 2 of 6. The day formula
        // above turns that cell index (2*7+3 = 17) into a date by subtracting the blank cells
        // before the first, assuming Sunday-first weeks. For a month that starts on a Wednesday
        // (DAY_OF_WEEK 4) that is 17 - 3 + 1 = 15.
        float x = month.getWidth() * 3.5f / 7, y = month.getHeight() * 2.5f / 6;
        touch(month, MotionEvent.ACTION_DOWN, x, y);
        touch(month, MotionEvent.ACTION_UP, x, y);
        next.set(java.util.Calendar.DATE, day);
        // The second duty request is the one sent for the tapped day.
        TestSupport.waitFor(() -> backend.requests("selUserDuty").size() == 2);
        // %tF formats the expected date as year-month-day, which is compared with duty_date.
        assertEquals(String.format("%tF", next), sent(backend, "selUserDuty").get("duty_date"));
    }

    private static void touch(View v, int action, float x, float y) {
        // Down and up events are built with both times set to 0 and no meta state, and they are
        // dispatched straight to the view without going through the window.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
