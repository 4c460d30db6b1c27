package com.solvera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.solvera.bean.config.Login;
import com.solvera.model.login.LoginModel;
import com.solvera.model.user.UserSharePrefences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;

/** What the tests share: the backend stand-in, a logged-in user, and waiting for the app's async work. */
public final class TestSupport {
    /**
     * User 7 with token tok-7; last_project 5 is the one project listed. logIn replaces the exact
     * text "permissions": [], so that text must stay as it is.
     */
    public static final String LOGIN = "{\"user\": {\"user_id\": 7, \"user_name\": \"Tester\", \"token\": \"tok-7\","
            + " \"user_phone\": \"13900000000\", \"role_id\": 1, \"company_id\": 2, \"ogz_id\": 11, \"last_project\": 5},"
            + " \"projects\": [{\"project_id\": 5, \"project_name\": \"Park\", \"company_id\": 2, \"organize_id\": 11,"
            + " \"com_organize_id\": 10}], \"permissions\": []}";

    /**
     * The app's requests run on RxJava's io scheduler (RxModel), through whichever Service client
     * IdeaApi built: the tests' io scheduler counts the work handed to it until that work has run, and
     * a request's answer is posted to the main looper before its work ends.
     */
    private static final AtomicInteger IO_WORK = new AtomicInteger();

    static {
        // Daemon threads keep the JVM from waiting on the pool after the tests. A cached pool
        // starts each piece of work at once.
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "test-io");
            t.setDaemon(true);
            return t;
        });
        Scheduler io = Schedulers.from(work -> {
            // Counted before handing the work to the pool, so idle() never sees zero between
            // scheduling and start.
            IO_WORK.incrementAndGet();
            threads.execute(() -> {
                try {
                    work.run();
                } finally {
                    IO_WORK.decrementAndGet();
                }
            });
        });
        // Set once in the static initializer. Every later Schedulers.io() call then gets this
        // counting scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    private TestSupport() {
    }

    /**
     * Stops Robolectric from running display frames on its own (the title bar of every screen,
     * MyRXActivity, sets its status-bar height again on each layout, which asks for another layout):
     * {@link #waitFor} runs one frame at a time instead.
     */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        // ButterKnife's click debouncing is static: a click at the end of an earlier test left it off
        try {
            // A ReflectiveOperationException fails the test rather than letting it run with clicks
            // dropped.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend stand-in with these records (it is started before the app's Service is used). */
    public static Backend backend(String records) {
        // Tests call this again mid-test to change what later requests get.
        return Backend.start().load(records);
    }

    /**
     * Logs the user of {@link #LOGIN} in the way the log-in screen does after the server's answer,
     * with these permissions (PermissionModel's function ids).
     */
    public static void logIn(int... functionIds) {
        // An array, so the callback lambda can set it.
        boolean[] done = {false};
        StringBuilder permissions = new StringBuilder();
        // Builds the list, e.g. logIn(20, 17) gives {"function_id": 20}, {"function_id": 17}; with
        // no ids the list stays [].
        for (int id : functionIds) permissions.append(permissions.length() > 0 ? ", " : "").append("{\"function_id\": ").append(id).append('}');
        String login = LOGIN.replace("\"permissions\": []", "\"permissions\": [" + permissions + "]");
        // The phone passed here is the same one as LOGIN's user_phone.
        LoginModel.getInstash().onLoginSuccess(true, false, new Gson().fromJson(login, Login.class),
                "13900000000", "secret", () -> done[0] = true);
        // The log-in finishes asynchronously; the test continues only after its callback has run.
        waitFor(() -> done[0]);
    }

    public static void logOut() {
        UserSharePrefences.getInstash(App.getInstance()).outLogin();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A 10 s wall-clock deadline. On timeout, the last toast usually says what went wrong.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            // Each pass advances the looper clock by 16 ms, so delayed posts come due. The sleep
            // gives other threads real time.
            frame();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more frame, so whatever made the condition true also gets its posted follow-ups
        // handled.
        frame();
    }

    /**
     * Runs frames until no request of the app is in flight (its io work, and the calls its own client
     * enqueues, as the downloads do) and the main looper has handled every answer that is due.
     */
    public static void idle() {
        // Calls the app enqueues on its own OkHttp client bypass the io scheduler, so they are
        // counted separately.
        Dispatcher calls = App.getInstance().getOkHttpClient().dispatcher();
        // All three must hold in the same check: a finished request can still leave an answer
        // queued on the looper.
        waitFor(() -> IO_WORK.get() == 0 && calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Builds the screen of an Intent the app started (checking it is that screen) and runs a frame. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A wrong Intent fails here with a class-name mismatch instead of building the wrong
        // screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        frame();
        return activity;
    }

    /** Runs what is due on the main looper and one display frame. */
    public static void frame() {
        // 16 ms is about one frame at 60 Hz. Every task due up to then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
