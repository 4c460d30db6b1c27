/*
 * Robolectric tests drive the app's background paths through the Backend object that
 * TestSupport.backend loads with per-endpoint answers. The work they cover: broadcast receivers
 * starting NetIntentService, that service uploading stored CardBean readings, NFC tag intents
 * delivered through foreground dispatch, the push popup's routing, and the update check with its
 * APK download. Each test loads answers, logs in through TestSupport, and builds activities or
 * services with Robolectric controllers. It then waits on what it can observe: started intents,
 * reading status via statusOf, toasts, dialogs and notification 1024. setUp and settle bracket
 * every test with TestSupport.pauseFrames and idle, and the tests advance explicitly with frame
 * and waitFor.
 */
package com.solvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.bean.patrol.CardBean;
import com.solvera.db.greendao.DbUtils;
import com.solvera.service.NetIntentService;
import com.solvera.ui.MainActivity;
import com.solvera.ui.PopupPushActivity;
import com.solvera.ui.WelcomeActivity;
import com.solvera.ui.home.MessageListActivity;
import com.solvera.ui.home.SettingsActivity;
import com.solvera.utils.NfcUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

/** Background work: offline upload, boot, NFC card reading, push notices, the update check. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /**
     * Pops the oldest recorded startService intent after one TestSupport.frame, so each call
     * consumes one start. It returns null when nothing was started.
     */
    private static String nextStartedService(Application app) {
        TestSupport.frame();
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void bootAndScreenOnRestartTheUploadServiceWhileTheMainScreenRuns() {
        TestSupport.backend("{}");
        TestSupport.logIn();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.frame();
        // Clears services started while the main screen set itself up, so only the broadcasts
        // below can satisfy the assertions.
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(NetIntentService.class.getName(), nextStartedService(app));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(NetIntentService.class.getName(), nextStartedService(app));

        // Once the main screen is destroyed, a screen-on broadcast starts no service, so this
        // restart depends on the main screen being alive.
        main.pause().stop().destroy();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(nextStartedService(app));
    }

    /** The status of the kept reading of this card (-1: none is kept). */
    private static int statusOf(String card) {
        // Scans every stored CardBean and returns the status of the first one with this card
        // number. The tests read 0 as kept but not uploaded and 1 as uploaded.
        for (Object reading : DbUtils.getInstance().getDao(CardBean.class).loadAll())
            if (card.equals(((CardBean) reading).getCardNumber()))
                return ((CardBean) reading).getStatuCode();
        return -1;
    }

    @Test
    public void offlineReadingsAreUploadedAndMarkedSentButKeptWhenTheUploadFails() throws InterruptedException {
        Backend backend = TestSupport.backend("{}");
        TestSupport.logIn();
        // Stores a reading with status 0 for the upload service to find.
        DbUtils.getInstance().insert(new CardBean("a1b2c3d4", "2026-12-10 08:00:00", 0, false));

        // The backend answers "{}", which has no addListRecordPlanTask record, so this first
        // upload fails. The test waits for the request, allows 300 ms and a frame for the failure
        // to be handled, and then expects status 0 to remain.
        ServiceController<NetIntentService> service = Robolectric.buildService(NetIntentService.class).create().startCommand(0, 0);
        TestSupport.waitFor(() -> !backend.requests("addListRecordPlanTask").isEmpty());
        assertEquals(true, backend.requests("addListRecordPlanTask").get(0).get("json").contains("a1b2c3d4"));
        Thread.sleep(300);
        TestSupport.frame();
        service.destroy();
        assertEquals(0, statusOf("a1b2c3d4"));

        // Loading a record for the endpoint makes the second service run succeed, which moves the
        // same reading to status 1.
        backend.load("{\"addListRecordPlanTask\": {}}");
        service = Robolectric.buildService(NetIntentService.class).create().startCommand(0, 0);
        TestSupport.waitFor(() -> statusOf("a1b2c3d4") == 1);
        service.destroy();
    }

    private static void phoneHasNfc() {
        // Reports the NFC system feature as present on the package manager, so the NFC tests have
        // an adapter whose foreground dispatch they can inspect.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** Turns NFC card reading on as App.onCreate does on an authorised handset, and opens the main screen. */
    private static ActivityController<MainActivity> mainScreenWithNfc() {
        // The manufacturer must be set before NfcUtils.initialize for the screen built next to
        // enable foreground dispatch. The plain screen in nfcIsOnlyForAuthorisedHandsets skips
        // both steps and gets no dispatch.
        ShadowBuild.setManufacturer("alps");
        NfcUtils.initialize();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.frame();
        return main;
    }

    /** What Android's NFC service reads of a card held to the phone. */
    private static Intent cardRead(byte... id) {
        // Tag.createMockTag is a hidden static factory reached through reflection. It is given the
        // card id bytes, no technologies, no technology extras, and service handle 0.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, id),
                ClassParameter.from(int[].class, new int[0]), ClassParameter.from(Bundle[].class, new Bundle[0]),
                ClassParameter.from(long.class, 0L));
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** Android's NFC service: a card held to the phone goes to the screen that asked for foreground dispatch. */
    private static void holdCard(ActivityController<MainActivity> main, byte... id) throws Exception {
        // Requires the main screen to hold foreground dispatch, then fires its pending intent with
        // the tag. The activity intent that results is delivered back through newIntent, as a
        // relaunch of the running screen would be.
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(main.get()));
        assertEquals(main.get(), nfc.getEnabledActivity());
        nfc.getIntent().send(main.get(), 0, cardRead(id));
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void aCardReadByNfcOnTheMainScreenIsSavedAndUploaded() throws Exception {
        Backend backend = TestSupport.backend("{\"addListRecordPlanTask\": {}}");
        TestSupport.logIn();
        phoneHasNfc();
        // Worked example: the id bytes 01 02 03 a4 are stored and uploaded as card number
        // "a4030201", reversed and written as lower-case hex.
        holdCard(mainScreenWithNfc(), (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0xa4);
        TestSupport.waitFor(() -> statusOf("a4030201") == 1);
        assertTrue(backend.requests("addListRecordPlanTask").get(0).get("json").contains("a4030201"));
    }

    @Test
    public void aScreenOpenedByACardPunchesItOnceAndThenTakesTheNextCards() throws Exception {
        Backend backend = TestSupport.backend("{\"addListRecordPlanTask\": {}}");
        TestSupport.logIn();
        phoneHasNfc();
        ShadowBuild.setManufacturer("alps");
        NfcUtils.initialize();
        Application app = RuntimeEnvironment.getApplication();

        // setClass retargets the tag intent, so MainActivity is launched by the card itself rather
        // than receiving it through dispatch.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                cardRead((byte) 1, (byte) 2, (byte) 3, (byte) 0x11).setClass(app, MainActivity.class)).setup();
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(app));
        TestSupport.waitFor(() -> statusOf("11030201") == 1);
        assertEquals(main.get(), nfc.getEnabledActivity());
        // After a pause and resume the request count stays at 1, so the launching card is punched
        // only once and not again on resume.
        main.pause().resume();
        TestSupport.idle();
        assertEquals(1, backend.requests("addListRecordPlanTask").size());
        holdCard(main, (byte) 1, (byte) 2, (byte) 3, (byte) 0x12);
        TestSupport.waitFor(() -> statusOf("12030201") == 1);

        // Pausing main releases dispatch; the settings screen, launched by card 0x13, must then
        // hold it. The three requests are for cards 11, 12 and 13.
        main.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                cardRead((byte) 1, (byte) 2, (byte) 3, (byte) 0x13).setClass(app, SettingsActivity.class)).setup();
        TestSupport.waitFor(() -> statusOf("13030201") == 1);
        assertEquals(settings.get(), nfc.getEnabledActivity());
        settings.pause().resume();
        TestSupport.idle();
        assertEquals(3, backend.requests("addListRecordPlanTask").size());
    }

    @Test
    public void nfcIsOnlyForAuthorisedHandsetsAndAFailedUploadKeepsTheReading() throws Exception {
        TestSupport.backend("{}");
        TestSupport.logIn();
        phoneHasNfc();
        ActivityController<MainActivity> plain = Robolectric.buildActivity(MainActivity.class).setup();
        // Without the manufacturer and initialize steps, the main screen enables no foreground
        // dispatch even though the phone has NFC.
        assertNull(shadowOf(NfcAdapter.getDefaultAdapter(plain.get())).getEnabledActivity());
        plain.pause().stop().destroy();

        holdCard(mainScreenWithNfc(), (byte) 1, (byte) 2, (byte) 3, (byte) 4);
        // With "{}" answered the upload fails: this toast appears, and the reading stays at status
        // 0 in the database.
        TestSupport.waitFor(() -> ShadowToast.showedToast("打卡数据上传失败,数据已保存到本地,请在近期打卡中查看!"));
        assertEquals(0, statusOf("04030201"));
    }

    @Test
    public void anOpenedPushNoticeShowsTheMessagesThroughTheLauncherOrTheRunningMainScreen() {
        TestSupport.backend("{}");
        TestSupport.logIn();
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "Alarm").putExtra("summary", "Pump 3 stopped");
        // The first popup finishes at once and routes through the launcher: popup →
        // WelcomeActivity → MainActivity → MessageListActivity.
        Activity popup = Robolectric.buildActivity(PopupPushActivity.class, notice).setup().get();
        assertTrue(popup.isFinishing());
        Activity welcome = TestSupport.open(WelcomeActivity.class, shadowOf(popup).getNextStartedActivity());
        MainActivity main = TestSupport.open(MainActivity.class, shadowOf(welcome).getNextStartedActivity());
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // That MainActivity is still open, so the second popup starts MainActivity directly and
        // passes msg=true.
        popup = Robolectric.buildActivity(PopupPushActivity.class, notice).setup().get();
        Intent again = shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("msg", false));
    }

    /**
     * Builds a selectUpdateinfo record offering version 60 at path apk/60, with kind placed in
     * tu_data2. The tests use 0 for an optional offer (an AlertDialog) and 2 for a forced one (a
     * MaterialDialog saying "您的版本太旧").
     */
    private static String version(int kind) {
        return "\"selectUpdateinfo\": {\"version\": \"60\", \"iosversion\": \"5.5.0\", \"filename\": \"ezx-60.apk\","
                + " \"path\": \"apk/60\", \"size\": \"2097152\", \"date\": \"2026-12-01\", \"tu_data1\": \"Fixes\", \"tu_data2\": " + kind + "}";
    }

    /** Downloads (from the backend stand-in, like every address of the app) need storage. */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String notice() {
        NotificationManager n = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the title of notification id 1024, which the download posts with its result, such
        // as "ezx-60.apk下载完成".
        return shadowOf(n).getNotification(1024).extras.getString(Notification.EXTRA_TITLE);
    }

    /** The shown dialog that says this. */
    private static Dialog dialogSaying(String part) {
        // A one-element array lets the lambda store its find. The scan keeps the last showing
        // dialog that contains the text, and waitFor repeats it until one is found.
        Dialog[] found = {null};
        TestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && Screens.find(d.getWindow().getDecorView(), part) != null)
                    found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedAndItsInstallerOpened() throws Exception {
        // The download record answers the raw body 4711; those bytes become the contents of the
        // saved APK checked at the end.
        Backend backend = TestSupport.backend("{" + version(0) + ", \"download\": {\"form\": \"raw\", \"data\": 4711}}");
        TestSupport.logIn();
        grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog offer = (AlertDialog) dialogSaying("软件版本：5.5.0");
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download request passes the offered path, apk/60, as its filepath.
        assertEquals("apk/60", backend.requests("download").get(0).get("filepath"));
        assertEquals("ezx-60.apk下载完成", notice());
        File apk = new File(com.solvera.utils.Contact.PATH_APK_DOWNLOAD, "ezx-60.apk");
        assertEquals("4711", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aForcedVersionNeedsStorageAndAFailedDownloadClosesTheMainScreenWhileTheSameVersionIsLatest() throws Exception {
        Backend backend = TestSupport.backend("{" + version(2) + "}");
        TestSupport.logIn();
        // Storage is not granted yet, so confirming the forced dialog closes the main screen
        // instead of downloading.
        MainActivity denied = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MaterialDialog) dialogSaying("您的版本太旧")).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(denied.isFinishing());

        // With storage granted, the forced update downloads straight away. The download fails,
        // which brings a toast, a failure notification and a finishing main screen.
        grantStorage(); // "download" has no record: the download fails
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(main::isFinishing);
        assertTrue(ShadowToast.showedToast("下载失败"));
        assertEquals("ezx-60.apk下载失败", notice());

        // Once version 59 is answered, tapping the version row on the settings screen reports that
        // no update exists.
        backend.load("{\"selectUpdateinfo\": {\"version\": \"59\"}}");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestSupport.frame();
        settings.findViewById(R.id.tv_version).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("已经是最新版本了"));
    }
}
