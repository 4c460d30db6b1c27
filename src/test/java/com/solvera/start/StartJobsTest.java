/*
 * Drives the app's SMS login, password recovery, main screen, workbench and user page under
 * Robolectric, with a fake backend built per test from a JSON string whose keys are request names.
 * Screens are built with open, and navigation is followed with click, which waits for the started
 * Intent, checks its target class and builds the next screen from that same Intent so its extras
 * carry over. Error paths go through clickFor, which waits until a given toast is the latest one.
 * Assertions read the requests the backend recorded and the login state kept by
 * UserSharePrefences.
 */
package com.solvera.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.App;
import com.solvera.R;
import com.solvera.TestSupport;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.MainActivity;
import com.solvera.ui.home.MessageListActivity;
import com.solvera.ui.home.SettingsActivity;
import com.solvera.ui.user.AboutActivity;
import com.solvera.ui.user.AgreementandPrivacyPolicyActivity;
import com.solvera.ui.user.PersonalActivity;
import com.solvera.ui.login.CodeLoginActivity;
import com.solvera.ui.login.LoginActivity;
import com.solvera.ui.login.SafetyVerifyActivity;
import com.solvera.ui.login.UpdataPassActivity;
import com.solvera.ui.login.VerifyModeActivity;
import com.solvera.ui.user.FindPassActivity;
import com.solvera.ui.workbench.polling.group.GroupManageActivity;
import com.solvera.utils.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Log in by SMS code, find and change the password, the main screen, its workbench and the user's page. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The toast the tests expect when a request name has no record in the backend string.
     */
    private static final String FAILED = "连接失败，请检查网络";
    /**
     * A JSON fragment, not a whole object, spliced into backend strings; it makes obtainPhoneCode
     * answer with "4321", which the tests type as the right code, while "1111" is the wrong one.
     */
    private static final String CODE = "\"obtainPhoneCode\": {\"code\": \"4321\"}";

    @Before
    public void setUp() {
        // Runs before any screen is built, so every test starts under the same frame handling; the
        // helpers below call TestSupport.frame themselves before clicking.
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the frame after it
     * lets the first layout run before a test reads views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.frame();
        return activity;
    }

    /** Clicks the view and returns the screen it started, built from the app's Intent. */
    private static <T extends Activity> T click(Activity from, int id, Class<T> next) {
        // A missing id gives a null view, which fails with a NullPointerException at performClick.
        return click(from, from.findViewById(id), next);
    }

    private static <T extends Activity> T click(Activity from, View view, Class<T> next) {
        TestSupport.frame();
        view.performClick();
        // peek does not consume the started Intent, so the wait can poll it;
        // getNextStartedActivity then removes it, so a later click from the same screen sees only
        // its own start.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Building from the app's own Intent keeps its extras, such as a phone number, for the
        // next screen.
        return open(next, intent);
    }

    /**
     * setText fires the field's text watchers but no key events.
     */
    private static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    private static void clickFor(Activity on, int id, String toast) {
        TestSupport.frame();
        on.findViewById(id).performClick();
        // Only the latest toast is compared, so a test's chain of clickFor calls fixes the order
        // in which the screen reports each error.
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginActivity loginScreen() {
        // Logs out first so that no saved login is carried into the login screen.
        TestSupport.logOut();
        return open(LoginActivity.class, new Intent());
    }

    @Test
    public void logInWithTheSmsCodeKeepsTheUserAndOpensTheMainScreen() {
        Backend backend = TestSupport.backend("{" + CODE + ", \"loginCode\": " + TestSupport.LOGIN + "}");
        LoginActivity login = loginScreen();
        CodeLoginActivity code = click(login, R.id.tv_codelogin, CodeLoginActivity.class);
        type(code, R.id.et_phone, "13900000000");
        TestSupport.frame();
        code.findViewById(R.id.bt_code).performClick();
        type(code, R.id.et_code, "4321");
        // The code is typed before the wait; the disabled bt_code is what the test takes as the
        // sign that the send-code click took effect.
        TestSupport.waitFor(() -> !code.findViewById(R.id.bt_code).isEnabled());
        TestSupport.frame();
        code.findViewById(R.id.bt_login).performClick();
        TestSupport.waitFor(code::isFinishing);

        assertEquals("13900000000", backend.requests("loginCode").get(0).get("phone"));
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertTrue(UserSharePrefences.getInstash(App.getInstance()).loginState());
        // The finished screen's result is not handed back by itself here, so it is delivered to
        // the login screen by hand with RESULT_OK, which must make it start MainActivity.
        shadowOf(login).receiveResult(new Intent(login, CodeLoginActivity.class), Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsLogInNeedsAPhoneAndTheCodeItWasSent() {
        // Only obtainPhoneCode has a record, so the final login request fails.
        Backend backend = TestSupport.backend("{" + CODE + "}");
        CodeLoginActivity code = open(CodeLoginActivity.class, new Intent());
        // Each step fixes one rule: a three-digit phone is rejected before a code is asked for,
        // login needs a code first, "1111" does not match "4321", and only then is loginCode sent.
        type(code, R.id.et_phone, "139");
        clickFor(code, R.id.bt_code, "请输入正确的手机号码");
        type(code, R.id.et_phone, "13900000000");
        clickFor(code, R.id.bt_login, "请先获得验证码");
        code.findViewById(R.id.bt_code).performClick();
        TestSupport.waitFor(() -> !code.findViewById(R.id.bt_code).isEnabled());
        type(code, R.id.et_code, "1111");
        clickFor(code, R.id.bt_login, "验证码错误");
        type(code, R.id.et_code, "4321");
        clickFor(code, R.id.bt_login, FAILED); // loginCode has no record: the request fails
        // Exactly one loginCode request, so none of the rejected clicks above reached the backend.
        assertEquals(1, backend.requests("loginCode").size());
        assertFalse(code.isFinishing());
        assertFalse(UserSharePrefences.getInstash(App.getInstance()).loginState());
    }

    @Test
    public void aForgottenPasswordIsFoundBySmsAndChanged() {
        Backend backend = TestSupport.backend("{" + CODE + ", \"updateUserPass\": {}}");
        FindPassActivity find = click(loginScreen(), R.id.tv_forgot_password, FindPassActivity.class);
        type(find, R.id.et_phone, "13900000000");
        // Types whatever code CodeUtils holds at this moment, which the find screen then accepts.
        type(find, R.id.et_code, CodeUtils.getInstance().getCode());
        VerifyModeActivity mode = click(find, R.id.btn_next, VerifyModeActivity.class);
        ListView list = mode.findViewById(R.id.lv_listview);
        // Taps the bt_verify inside the first row of the verify-mode list.
        SafetyVerifyActivity verify = click(mode, list.getChildAt(0).findViewById(R.id.bt_verify), SafetyVerifyActivity.class);
        // This bt_verify is the verify screen's own button, which asks for the SMS code.
        verify.findViewById(R.id.bt_verify).performClick();
        TestSupport.waitFor(() -> !verify.findViewById(R.id.bt_verify).isEnabled());
        type(verify, R.id.et_code, "4321");
        UpdataPassActivity change = click(verify, R.id.btn_next, UpdataPassActivity.class);
        type(change, R.id.et_pass, "newpass1");
        type(change, R.id.et_repass, "newpass1");
        clickFor(change, R.id.btn_next, "修改密码成功!");

        assertEquals("13900000000", backend.requests("obtainPhoneCode").get(0).get("phone"));
        assertEquals("newpass1", backend.requests("updateUserPass").get(0).get("newpass"));
        assertEquals("13900000000", backend.requests("updateUserPass").get(0).get("phone"));
        // All four screens finish once the password is changed.
        for (Activity screen : new Activity[]{find, mode, verify, change})
            assertTrue(screen.isFinishing());
    }

    @Test
    public void findingAndChangingThePasswordCheckWhatIsTyped() {
        // An empty backend makes every request fail.
        Backend backend = TestSupport.backend("{}");
        FindPassActivity find = open(FindPassActivity.class, new Intent());
        // The find screen checks the code is present, then the phone format, then that the code
        // matches, in that order.
        clickFor(find, R.id.btn_next, "请输入验证码");
        type(find, R.id.et_code, "zzzzz");
        clickFor(find, R.id.btn_next, "手机号格式不正确");
        type(find, R.id.et_phone, "13900000000");
        clickFor(find, R.id.btn_next, "验证码错误");
        // Both screens are opened directly with a phone extra rather than through the flow above.
        SafetyVerifyActivity verify = open(SafetyVerifyActivity.class, new Intent().putExtra("phone", "13900000000"));
        clickFor(verify, R.id.btn_next, "请先获得验证码");

        UpdataPassActivity change = open(UpdataPassActivity.class, new Intent().putExtra("phone", "13900000000"));
        // Checks run as empty, then mismatch, then length: "abc" and "abd" differ, "abc" twice is
        // too short, and "abcdef" (six characters) passes and is sent.
        clickFor(change, R.id.btn_next, "密码不能为空,请输入密码");
        type(change, R.id.et_pass, "abc");
        type(change, R.id.et_repass, "abd");
        clickFor(change, R.id.btn_next, "两次输入的密码不一致,请重新输入");
        type(change, R.id.et_repass, "abc");
        clickFor(change, R.id.btn_next, "密码长度必须在6-17位之间");
        type(change, R.id.et_pass, "abcdef");
        type(change, R.id.et_repass, "abcdef");
        clickFor(change, R.id.btn_next, FAILED); // updateUserPass has no record: the request fails
        // The request is still recorded even though it failed.
        assertEquals("abcdef", backend.requests("updateUserPass").get(0).get("newpass"));
        assertFalse(change.isFinishing());
    }

    private static MainActivity mainScreen(int... permissions) {
        TestSupport.logIn(permissions);
        return open(MainActivity.class, new Intent());
    }

    private static TextView text(View root, String text) {
        // Depth-first search for the first TextView whose text equals the given string exactly;
        // for example a label "组管理" inside a row inside the fragment view is found on the second
        // level down.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return (TextView) root;
        // The instanceof test in the loop condition keeps views that are not groups from being
        // scanned, so a leaf simply falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void theMainScreenSwitchesTabsAndTheWorkbenchOpensWhatThePermissionsAllow() {
        // Answers selOrganizeTree with one node that has no children.
        TestSupport.backend("{\"selOrganizeTree\": [{\"children\": []}]}");
        // Logs in with permission 57 as passed to TestSupport.logIn.
        MainActivity main = mainScreen(57);
        ViewPager pager = main.findViewById(R.id.viewpager);
        main.findViewById(R.id.radio2).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.radio1).performClick();
        TestSupport.frame();
        TestSupport.frame();
        assertEquals(1, pager.getCurrentItem());

        // Page 1 of mUserFragments is the workbench; with permission 57 it shows no item labelled
        // "巡检计划管理".
        View workbench = main.mUserFragments.get(1).getView();
        assertNull(text(workbench, "巡检计划管理"));
        ((View) text(workbench, "组管理").getParent()).performClick();
        assertEquals(GroupManageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.radio0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theUsersPageOpensItsScreensAndLogsOut() {
        // The user record has an empty role_name; the message summary gives a total of 3 and one
        // content line.
        TestSupport.backend("{\"selUserOnly\": {\"user_id\": 7, \"user_name\": \"Tess\", \"role_name\": \"\"},"
                + " \"findNrMyMessageTotal\": [{\"workNrTotal\": 3, \"workFirstNrMessage\": {\"content\": \"Check pump\"}}]}");
        MainActivity main = mainScreen();
        main.findViewById(R.id.radio2).performClick();
        TestSupport.frame();
        View my = main.mUserFragments.get(2).getView();

        // Each click consumes one started Intent from the main screen, so the checks of the five
        // screens do not see each other's starts.
        Activity personal = click(main, my.findViewById(R.id.tv_user), PersonalActivity.class);
        // The personal screen fills in the user name only after its request is answered, hence the
        // wait.
        TestSupport.waitFor(() -> text(personal.getWindow().getDecorView(), "Tess") != null);
        Activity messages = click(main, my.findViewById(R.id.tv_message), MessageListActivity.class);
        TestSupport.waitFor(() -> text(messages.getWindow().getDecorView(), "工作消息(3)") != null);
        assertTrue(text(messages.getWindow().getDecorView(), "Check pump") != null);
        click(main, my.findViewById(R.id.tv_agreement), AgreementandPrivacyPolicyActivity.class);
        Activity about = click(main, my.findViewById(R.id.tv_about), AboutActivity.class);
        assertEquals("版本号V5.4.7", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        click(main, my.findViewById(R.id.tv_settings), SettingsActivity.class);

        TestSupport.frame();
        // Logout asks for confirmation first; only the positive action starts LoginActivity and
        // finishes the main screen.
        my.findViewById(R.id.bt_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(UserSharePrefences.getInstash(App.getInstance()).loginState());
    }

    @Test
    public void settingsChangeThePasswordAfterTheOldOneAndLogOutThroughTheMainScreen() {
        // Empty backend, so "secret" is accepted as the old password even though every request
        // would fail.
        TestSupport.backend("{}");
        MainActivity main = mainScreen();
        main.findViewById(R.id.radio2).performClick();
        TestSupport.frame();
        SettingsActivity settings = click(main, main.mUserFragments.get(2).getView().findViewById(R.id.tv_settings),
                SettingsActivity.class);
        settings.findViewById(R.id.tv_update_pass).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText("wrong");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.tv_update_pass).performClick();
        ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText("secret");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(UpdataPassActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        TestSupport.frame();
        // Settings finishes on logout, and its result code and Intent are passed to the main
        // screen by hand, which must then start LoginActivity.
        settings.findViewById(R.id.bt_logout).performClick();
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSharePrefences.getInstash(App.getInstance()).loginState());
    }
}
