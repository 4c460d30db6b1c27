/*
 * Robolectric tests of the launcher and the log-in screen against the Backend object. launch
 * builds WelcomeActivity, requires it to finish, and returns the intent it started. loginScreen
 * logs out and follows that intent to LoginActivity. logInWith fills phone and password and clicks
 * confirm. The tests check where the launcher routes, what a successful log-in keeps, how a bad
 * phone or password is turned away, and which main screen shows the set-password hint.
 */
package com.solvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.MainActivity;
import com.solvera.ui.WelcomeActivity;
import com.solvera.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** Start and log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    private static Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The launcher only routes: it must finish in every case, so the intent it started is the
        // whole result.
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void launcherOpensLoginWhenNobodyIsLoggedInAndMainWhenSomeoneIs() {
        TestSupport.backend("{}");
        TestSupport.logOut();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        TestSupport.logIn();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    private static LoginActivity loginScreen() {
        TestSupport.logOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
        TestSupport.frame();
        return login;
    }

    private static void logInWith(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        // A frame runs between typing and clicking, so the screen handles the new field texts
        // before the click reads them.
        TestSupport.frame();
        login.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void logInKeepsTheUserAndItsProjectsAndOpensTheMainScreen() throws Exception {
        Backend backend = TestSupport.backend(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/demo.json")), "UTF-8"));
        LoginActivity login = loginScreen();
        // The demo.json answers drive this log-in, and the token and project name checked below
        // come from that file.
        logInWith(login, "13800000000", "123456");
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("123456", backend.requests("loginPass").get(0).get("password"));
        UserSharePrefences kept = UserSharePrefences.getInstash(App.getInstance());
        assertTrue(kept.loginState());
        assertEquals("demo-token", App.getInstance().getTOKEN());
        assertEquals("Demo Park", App.getInstance().getProjectName());
    }

    @Test
    public void aWrongPasswordOrPhoneShowsItsMessageAndStays() {
        TestSupport.backend("{\"loginPass\": {\"rules\": [], \"error_code\": 10005}}");
        LoginActivity login = loginScreen();

        // The phone "12" is rejected on the device before any request, so the toast is there at
        // once, with no wait.
        logInWith(login, "12", "x");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // The server answers error_code 10005, and the screen stays open: the password field is
        // cleared, the login state stays false, and no activity is started.
        logInWith(login, "13800000000", "wrong");
        TestSupport.waitFor(() -> "用户名不存在或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) login.findViewById(R.id.et_pass)).getText().toString());
        assertFalse(UserSharePrefences.getInstash(App.getInstance()).loginState());
        assertNotNull(login.findViewById(R.id.et_phone));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutAPasswordIsAskedToSetOneTenSecondsAfterLogInOnlyByAMainScreenStillOpen() {
        // Inserts "pwd_state": 1 before "user_phone" in the LOGIN record, marking the user as one
        // without a password.
        TestSupport.backend("{\"loginPass\": " + TestSupport.LOGIN.replace("\"user_phone\"", "\"pwd_state\": 1, \"user_phone\"") + "}");
        LoginActivity login = loginScreen();
        logInWith(login, "13900000000", "secret");
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // This first main screen is destroyed before its ten seconds pass, so any hint it
        // scheduled must not show.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        TestSupport.frame();
        left.pause().stop().destroy();

        TestSupport.open(MainActivity.class, launch());
        // Advances the main looper by ten seconds of simulated time, enough for the delayed hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int hints = 0;
        // Exactly one hint is expected: from the second main screen, which is still open, and none
        // from the destroyed first one.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (Screens.find(d.getWindow().getDecorView(), "请尽快设置密码") != null) hints++;
        assertEquals(1, hints);
    }
}
