/*
 * Drives the app's Bluetooth and docking features under Robolectric against a scripted backend. A
 * Card object plays the user's patrol card: it supplies the GATT service the app discovers,
 * records every value the app writes, and pushes checksummed 20-byte frames into the app's own
 * GATT callback. mainScreenWithCard logs in, stores the card's MAC, opens MainActivity and starts
 * the BluetoothLeService it launched, and card.connect() must come after that because it answers
 * the scan that service is running. Each test then waits with TestSupport.waitFor for a backend
 * request, a database count, a dialog or a toast, and settle idles afterwards.
 */
package com.solvera.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drasano.bluetoothlibrary.BluetoothLeService;
import com.solvera.App;
import com.solvera.R;
import com.solvera.Screens;
import com.solvera.TestSupport;
import com.solvera.model.user.UserSharePrefences;
import com.solvera.ui.MainActivity;
import com.solvera.ui.home.docking.DeveloperToolsActivity;
import com.solvera.ui.home.monitor.hearbeat.HeartbeatInfoActivity;
import com.solvera.view.ScanCodeActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvera.bean.patrol.CardBean;
import com.solvera.db.greendao.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import backend.Backend;

/** Bluetooth: a patrol card read by the main screen's card, the card's firmware update, docking devices. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
    /**
     * Colon-separated MAC of the simulated card; mainScreenWithCard saves it without colons as the
     * user's card, and connect reports it as the connected address.
     */
    private static final String CARD = "A1:B2:C3:D4:E5:F6";

    @Before
    public void setUp() {
        TestSupport.pauseFrames();
    }

    @After
    public void settle() {
        TestSupport.idle(); // no answer of this test is left to reach its screens during the next one
    }

    /**
     * Runs a frame first so that a dialog the app has just asked for is showing before the latest
     * one is read; the result is null while no dialog has appeared.
     */
    private static Dialog latest() {
        TestSupport.frame();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Gives an empty string when the latest dialog is null or not a MaterialDialog, so a waitFor
     * predicate built on it keeps polling instead of throwing before the expected dialog appears.
     */
    private static String dialog() {
        Dialog d = latest();
        return d instanceof MaterialDialog ? ((MaterialDialog) d).getContentView().getText().toString() : "";
    }

    // ---- the user's Bluetooth card

    /** The user's card as a QPP device: a write characteristic, a notifying one. */
    private static final class Card {
        /**
         * The remote device for CARD from the default adapter; its shadow carries the connection
         * interceptor set in the constructor.
         */
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CARD);
        /**
         * Holds both characteristics, but is made discoverable only on a GATT that the app opens
         * to this device.
         */
        final BluetoothGattService qpp = new BluetoothGattService(UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString("d44bc439-abfd-45a2-b575-925416129601"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        /**
         * Every value the app sets on the write characteristic, in order; firmware() reads this
         * whole sequence, whereas written() sees only the latest bytes.
         */
        final List<byte[]> writes = new ArrayList<>();
        /**
         * Set by connect(); send and written dereference it, so they need a connection first.
         */
        BluetoothGatt gatt;

        Card() {
            // The anonymous subclass records each setValue before passing it on, so every chunk
            // the app writes lands in writes.
            qpp.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129600"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
                @Override
                public boolean setValue(byte[] value) {
                    writes.add(value);
                    return super.setValue(value);
                }
            });
            // Gives the notifying characteristic a writable descriptor, added before that
            // characteristic joins the service.
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            qpp.addCharacteristic(notify);
            // Runs when the app connects to this device: only then does its GATT expose the QPP
            // service and let notifications on the notifying characteristic through.
            shadowOf(device).setGattConnectionInterceptor(g -> {
                shadowOf(g).addDiscoverableService(qpp);
                shadowOf(g).allowCharacteristicNotification(notify);
            });
        }

        /** Answers the scan of the app's Bluetooth service and accepts its connection. */
        void connect() {
            // Needs exactly one LE scan running, the one the app's service started; reporting the
            // device with RSSI -60 and an empty scan record lets the app go on to connect.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
            // The first GATT opened to the device is the app's connection.
            gatt = shadowOf(device).getBluetoothGatts().get(0);
            shadowOf(gatt).notifyConnection(CARD);
        }

        /** Sends a 20-byte frame AA 55 cmd data... with its checksum (or a wrong one). */
        void send(boolean goodChecksum, int... head) {
            // Bytes not given in head stay zero; index 19 is left for the checksum.
            byte[] frame = new byte[20];
            for (int i = 0; i < head.length; i++) frame[i] = (byte) head[i];
            // The checksum is the sum of bytes 0 to 18 truncated to a byte: for version(),
            // 0xAA+0x55+0x07+1+1+2+20+26+12+1 = 325, stored as 325-256 = 69 (0x45).
            for (int i = 0; i < 19; i++) frame[19] += frame[i];
            // A bad frame differs only in its checksum, 0x46 instead of 0x45 in that example, so
            // only the check can reject it.
            if (!goodChecksum) frame[19]++;
            // The value is put on the characteristic and also passed to the callback, so it is
            // there whichever the app reads.
            notify.setValue(frame);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, frame);
            // A frame lets the app's handling reach the screens before the test asserts.
            TestSupport.frame();
        }

        /** The command of the app's latest 20-byte write (a firmware part's third byte otherwise). */
        byte written() {
            byte[] bytes = shadowOf(gatt).getLatestWrittenBytes();
            // Returns -1 when nothing was written or the write is shorter than three bytes;
            // otherwise byte 2, the command of an AA 55 frame.
            return bytes == null || bytes.length < 3 ? -1 : bytes[2];
        }

        /** The firmware the app wrote to the card: the parts between the AA 55 08 header and the AA 55 09 end. */
        String firmware() {
            StringBuilder parts = new StringBuilder();
            boolean on = false;
            for (byte[] w : writes) {
                // A command is a 20-byte write starting AA 55; command 0x08 turns collecting on
                // and any other command, such as the 0x09 end, turns it off.
                boolean command = w.length == 20 && w[0] == (byte) 0xAA && w[1] == 0x55;
                if (command) on = w[2] == 0x08;
                else if (on) parts.append(new String(w, StandardCharsets.ISO_8859_1));
            }
            // ISO-8859-1 maps each byte to one char, so the joined parts reproduce the downloaded
            // bytes.
            return parts.toString();
        }

        /** Waits for the app's opening commands to the card: the last asks for the count of offline punches. */
        void startedUp() {
            // Later frames are sent only after this, so they answer requests the app has already
            // made.
            TestSupport.waitFor(() -> written() == 0x01);
        }

        /** The card tells its firmware version V0102-20261201. */
        void version() {
            send(true, 0xAA, 0x55, 0x07, 0, 1, 0, 1, 2, 20, 26, 12, 1);
        }

        /** A punch of the card with this 4-byte id at this time (seconds). */
        void punch(boolean goodChecksum, long seconds) {
            // The time goes big-endian into bytes 9 to 12: 1765440000 is 0x693A7A00, giving 69 3A
            // 7A 00; each int cast keeps only the low eight bits once stored as a byte.
            send(goodChecksum, 0xAA, 0x55, 0x06, 0, 0, 0xA1, 0xB2, 0xC3, 0xD4,
                    (int) (seconds >> 24), (int) (seconds >> 16), (int) (seconds >> 8), (int) seconds);
        }
    }

    /** Logs in a user whose card is CARD, opens the main screen and starts the Bluetooth service it wakes. */
    private static void mainScreenWithCard(boolean bluetoothOn) {
        TestSupport.logIn();
        // Stored as A1B2C3D4E5F6 with the second argument card.
        UserSharePrefences.getInstash(App.getInstance()).saveMac(CARD.replace(":", ""), "card");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The adapter's state at start decides whether the service scans at once; the second test
        // starts with it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's started services are read only after a frame lets its start-up run.
        TestSupport.frame();
        Intent started;
        // Skips other started services until BluetoothLeService; relies on MainActivity having
        // started it during setup.
        do started = shadowOf(app).getNextStartedService();
        while (!BluetoothLeService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric does not run a service from startService, so the test builds it from the
        // captured intent and delivers onStartCommand itself.
        Robolectric.buildService(BluetoothLeService.class, started).create().startCommand(0, 0);
    }

    private static String time(long seconds) {
        // The expected upload text for a punch time: seconds are scaled to milliseconds and
        // formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    @Test
    public void aPunchOfTheConnectedCardIsSavedAndUploaded() {
        Backend backend = TestSupport.backend("{\"addListRecordPlanTask\": {}}");
        Card card = new Card();
        mainScreenWithCard(true);
        card.connect();
        // The card id a1b2c3d4 and this formatted time must both appear in the uploaded json.
        card.punch(true, 1765440000L);
        TestSupport.waitFor(() -> !backend.requests("addListRecordPlanTask").isEmpty());
        String sent = backend.requests("addListRecordPlanTask").get(0).get("json");
        assertTrue(sent, sent.contains("a1b2c3d4") && sent.contains(time(1765440000L)));
    }

    @Test
    public void bluetoothTurnedOnLaterFindsTheCardAndMalformedOrRepeatedPunchesAreDropped() throws InterruptedException {
        Backend backend = TestSupport.backend("{\"addListRecordPlanTask\": {}}");
        Card card = new Card();
        mainScreenWithCard(false);
        // With Bluetooth off at start, no LE scan is running yet.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Broadcasting STATE_ON is what makes the app start scanning, which connect() then needs.
        App.getInstance().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestSupport.frame();
        card.connect();
        // Saved punches are counted first, since the database may already hold records.
        long cards = DbUtils.getInstance().getDao(CardBean.class).count();
        // A wrong checksum leaves the count unchanged; the next, valid punch adds one.
        card.punch(false, 1765440000L);
        assertEquals(cards, DbUtils.getInstance().getDao(CardBean.class).count());
        card.punch(true, 1765440060L);
        assertEquals(cards + 1, DbUtils.getInstance().getDao(CardBean.class).count());
        Thread.sleep(60); // past the app's 50 ms drop of a repeated frame: the punch itself is the repeat
        card.punch(true, 1765440060L);
        assertEquals(cards + 1, DbUtils.getInstance().getDao(CardBean.class).count());
    }

    @Test
    public void punchesKeptOnTheCardWhileOfflineAreReadWhenTheUserAgrees() {
        TestSupport.backend("{}");
        Card card = new Card();
        mainScreenWithCard(true);
        card.connect();
        // Waits for the start-up writes so that the version and count frames answer the app's own
        // requests.
        card.startedUp();
        long cards = DbUtils.getInstance().getDao(CardBean.class).count();
        card.version();
        // Command 0x01 reports the offline count in byte 4; here 2, which the dialog quotes.
        card.send(true, 0xAA, 0x55, 0x01, 0, 2);
        TestSupport.waitFor(() -> dialog().contains("2条离线数据"));
        ((MaterialDialog) latest()).getActionButton(DialogAction.POSITIVE).performClick();
        // Each 0x02 record carries the id A1 B2 C3 D1 or D2, time bytes 69 3A 00 00 and a last
        // byte 1 or 2.
        card.send(true, 0xAA, 0x55, 0x02, 0, 0, 0xA1, 0xB2, 0xC3, 0xD1, 0x69, 0x3A, 0, 0, 0, 0, 1);
        card.send(true, 0xAA, 0x55, 0x02, 0, 0, 0xA1, 0xB2, 0xC3, 0xD2, 0x69, 0x3A, 0, 0, 0, 0, 2);
        // The app writes command 0x03 after both records; the card's 0x03 reply then leads to both
        // being saved.
        TestSupport.waitFor(() -> card.written() == 0x03);
        card.send(true, 0xAA, 0x55, 0x03);
        TestSupport.waitFor(() -> DbUtils.getInstance().getDao(CardBean.class).count() == cards + 2);
    }

    // ---- the card's firmware update

    private static final String FIRMWARE = "\"checkDeviceVersion\": {\"version\": \"V0103-20261210\", \"filename\": \"card0103.bin\","
            + " \"path\": \"hard\"}";
    /**
     * Raw content FIRMWARE-0103 that firmware() must read back unchanged; FIRMWARE gives the
     * server's version V0103 and the file name to download.
     */
    private static final String DOWNLOAD = "\"download\": {\"form\": \"raw\", \"data\": \"FIRMWARE-0103\"}";

    @Test
    public void aNewerFirmwareOnTheServerIsDownloadedAndWrittenToTheCard() {
        // The server's V0103 against the card's V0102 from version() starts the update.
        Backend backend = TestSupport.backend("{" + FIRMWARE + ", " + DOWNLOAD + "}");
        Card card = new Card();
        mainScreenWithCard(true);
        card.connect();
        card.startedUp();
        card.version();
        // Command 0x09 is the end frame written after the parts.
        TestSupport.waitFor(() -> card.written() == 0x09);
        assertEquals("card0103.bin", backend.requests("download").get(0).get("filename"));
        assertEquals("FIRMWARE-0103", card.firmware());
        // Status byte 0 in the card's 0x09 reply shows the completion dialog.
        card.send(true, 0xAA, 0x55, 0x09, 0);
        assertEquals("蓝牙固件升级完成", dialog());
    }

    @Test
    public void aFailedDownloadAndACardRefusingTheFirmwareAreReported() throws InterruptedException {
        // Without a download entry the download fails and the app shows a toast.
        Backend backend = TestSupport.backend("{" + FIRMWARE + "}");
        Card card = new Card();
        mainScreenWithCard(true);
        card.connect();
        card.startedUp();
        card.version();
        TestSupport.waitFor(() -> "下载固件包失败".equals(ShadowToast.getTextOfLatestToast()));

        // Loading a backend that has the download lets a repeated version frame start a new
        // attempt.
        backend.load("{" + FIRMWARE + ", " + DOWNLOAD + "}");
        Thread.sleep(60); // the app drops a frame repeated within 50 ms
        card.version();
        TestSupport.waitFor(() -> card.written() == 0x09);
        // Status 3 in the reply is quoted in the failure dialog.
        card.send(true, 0xAA, 0x55, 0x09, 3);
        assertEquals("蓝牙固件升级失败：设备返回错误码3", dialog());
    }

    // ---- docking devices: the developer tools' LoRa device and Bluetooth gateway update

    private static Activity tool(String name) throws ClassNotFoundException {
        // Each tool opens from the developer tools list, after logging in, by tapping the row with
        // that name.
        TestSupport.logIn();
        return Screens.tapRow(Screens.open(DeveloperToolsActivity.class), name);
    }

    private static void choose(String item) {
        // Clicks the item with that text in the latest dialog's window, then runs a frame so the
        // choice reaches the screen.
        Screens.find(latest().getWindow().getDecorView(), item).performClick();
        TestSupport.frame();
    }

    private static void scanned(Activity a, int type, String code) {
        // The next started activity must be ScanCodeActivity; its result comes back with
        // result_type and result_string as a scan would return them.
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", type).putExtra("result_string", code));
    }

    @Test
    public void aLoraDeviceIsAddedByTheMacTypedIn() throws ClassNotFoundException {
        Backend backend = TestSupport.backend("{\"addLoraDeviceTopic\": {\"form\": \"raw\", \"data\": \"成功\"}}");
        Activity lora = tool("添加LORA设备");
        ((EditText) ((ViewGroup) Screens.shown(lora, "设备地址").getParent()).getChildAt(1)).setText("A1B2C3D4E5F6");
        // The MAC is typed into the EditText that is the second child of the row holding the 设备地址
        // label.
        Screens.tap(lora, R.id.btn_confirm);
        TestSupport.waitFor(() -> dialog().equals("成功"));
        assertEquals("A1B2C3D4E5F6", backend.requests("addLoraDeviceTopic").get(0).get("mac"));
    }

    @Test
    public void aScannedLoraDeviceAcceptedOpensTheScannerAgainAndBadCodesOrFailuresAreShown() throws ClassNotFoundException {
        Backend backend = TestSupport.backend("{\"addLoraDeviceTopic\": {\"form\": \"raw\", \"data\": \"成功\"}}");
        Activity lora = tool("添加LORA设备");
        // Camera permission lets img_menu open the scanner.
        shadowOf(lora.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.tap(lora, R.id.img_menu);
        // Type 1 with a plain MAC is accepted and sent as mac.
        scanned(lora, 1, "A1B2C3D4E5F6");
        TestSupport.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A1B2C3D4E5F6", backend.requests("addLoraDeviceTopic").get(0).get("mac"));
        // That the next started activity is the scanner again shows that the accepted code
        // reopened it; type 2 with an empty code is refused with a toast.
        scanned(lora, 2, "");
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        // An empty backend makes the typed add fail, reported in a dialog.
        backend.load("{}");
        Screens.tap(lora, R.id.btn_confirm);
        TestSupport.waitFor(() -> dialog().equals("失败"));
    }

    @Test
    public void aGatewayTypedInIsQueuedForItsUpdateShowsItsHeartbeatsAndIsClosed() throws ClassNotFoundException {
        Backend backend = TestSupport.backend("{\"deviceOtaUpdateAdd\": \"ok\", \"deviceOtaUpdateDel\": \"ok\"}");
        Activity update = tool("蓝牙网关升级");
        // stv_3 offers the ways to enter a gateway.
        Screens.tap(update, R.id.stv_3);
        choose("手动输入");
        MaterialDialog input = (MaterialDialog) latest();
        // Lowercase without colons is shown and sent as A1:B2:C3:D4:E5:F6.
        input.getInputEditText().setText("a1b2c3d4e5f6");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        View row = Screens.shown(update, "网关Mac：A1:B2:C3:D4:E5:F6");
        Map<String, String> sent = backend.requests("deviceOtaUpdateAdd").get(0);
        // With no project or type picked, the request carries type 2 and project jk.
        assertEquals("A1:B2:C3:D4:E5:F6 2 jk", sent.get("mac") + " " + sent.get("type") + " " + sent.get("project_id"));

        ((View) row.getParent()).findViewById(R.id.bt_heartbeat).performClick();
        // The row's heartbeat button starts HeartbeatInfoActivity with the MAC as content; closing
        // the row needs the dialog's confirmation.
        Intent beats = shadowOf(update).getNextStartedActivity();
        assertEquals(HeartbeatInfoActivity.class.getName() + " A1:B2:C3:D4:E5:F6",
                beats.getComponent().getClassName() + " " + beats.getStringExtra("content"));
        ((View) row.getParent()).findViewById(R.id.bt_close).performClick();
        ((MaterialDialog) latest()).getActionButton(DialogAction.POSITIVE).performClick();
        // The row goes once the close is confirmed, and the delete request sends the MAC as id.
        TestSupport.waitFor(() -> Screens.find(update.getWindow().getDecorView(), "网关Mac：") == null);
        assertEquals("A1:B2:C3:D4:E5:F6", backend.requests("deviceOtaUpdateDel").get(0).get("id"));
    }

    @Test
    public void theProjectAndUpdateTypePickedGoWithAScannedGateway() throws ClassNotFoundException {
        Backend backend = TestSupport.backend("{\"deviceOtaUpdateAdd\": \"ok\"}");
        Activity update = tool("蓝牙网关升级");
        shadowOf(update.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.tap(update, R.id.stv_1);
        // The project and type picked here change the sent values to 3 and zy.
        choose("自有项目");
        Screens.tap(update, R.id.stv_2);
        choose("硬件程序和配置文件");
        Screens.tap(update, R.id.stv_3);
        choose("扫描二维码");
        // A code with a MAC: prefix is formatted the same as a typed one.
        scanned(update, 1, "MAC:a1b2c3d4e5f6");
        Screens.shown(update, "网关Mac：A1:B2:C3:D4:E5:F6");
        Map<String, String> sent = backend.requests("deviceOtaUpdateAdd").get(0);
        assertEquals("A1:B2:C3:D4:E5:F6 3 zy", sent.get("mac") + " " + sent.get("type") + " " + sent.get("project_id"));
    }
}
