/*
 * Runs the app's start path and prints each screen instead of asserting on it. It loads
 * stubs/demo.json into the backend, logs out, and follows the launcher's intent to the log-in
 * screen. There it types the demo phone and password and clicks confirm, then builds the main
 * screen from the intent the log-in screen started. show prints every visible, non-empty TextView
 * that collect finds by walking the view tree recursively.
 */
package com.solvera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solvera.ui.MainActivity;
import com.solvera.ui.WelcomeActivity;
import com.solvera.ui.login.LoginActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the app under Robolectric against the backend stand-in with the demo data of
 * stubs/demo.json: the launcher, a log-in with the demo account, the main screen; prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    @Test
    public void start() throws Exception {
        TestSupport.backend(new String(Files.readAllBytes(Paths.get("stubs/demo.json")), "UTF-8"));
        // Logging out makes the launcher start the log-in screen rather than the main screen.
        TestSupport.logOut();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("Launcher -> " + next.getComponent().getShortClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // One frame lets the log-in screen finish its setup before the fields are filled.
        TestSupport.frame();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pass)).setText("123456");
        show("Log-in screen (demo account typed in)", login);
        login.findViewById(R.id.btn_confirm).performClick();
        // Clicking confirm starts the log-in request, and the main screen's intent appears only
        // after its answer arrives.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Gives the main screen about a second, in 100 frames with 10 ms sleeps, for its requests'
        // answers to reach the view before printing.
        for (int i = 0; i < 100; i++) {
            TestSupport.frame();
            Thread.sleep(10);
        }
        show("Main screen", main);
    }

    private static void show(String title, Activity activity) {
        StringBuilder out = new StringBuilder("\n== " + title + " (" + activity.getClass().getSimpleName() + ")\n");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so collect returns without visiting
        // its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Newlines are replaced with spaces so each text prints on a single line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
