/*
 * Keeps one shared relay between the Bluetooth service and the app's screens. Screens call
 * connect, disconnect or WakeUpService, which store the normalized mac in the shared BLEDevice and
 * start or stop BluetoothLeService. The service reports back through the on* methods. Each of
 * these goes through fire, which hands the event to every registered BTCallBack on the main
 * thread. The service must hand over its BluetoothGatt with setmBluetoothGatt before
 * startOtaUpdate can run. UpdateManager then streams the firmware one write at a time, each write
 * started by the service's write-completed notice, and reads the device's final result frame.
 */
package com.drasano.bluetoothlibrary;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.drasano.bluetoothlibrary.bean.BLEDevice;
import com.drasano.bluetoothlibrary.bean.BTBean;
import com.drasano.bluetoothlibrary.itf.BTCallBack;
import com.drasano.bluetoothlibrary.itf.Ble_Interface;
import com.drasano.bluetoothlibrary.util.BleUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import libQBlueQpp.QppApi;

/**
 * 蓝牙服务和页面之间的中转：服务上报的事件分发给注册的BTCallBack(主线程)，页面的请求转给服务
 */
public class BleHelper {

    /** 从这个版本起离线数据按每组5条读取 */
    private static final String NEW_VERSION = "V0102";

    /**
     * Created lazily by getInstance; calling initialize again replaces it, dropping every
     * registered callback and the stored device state.
     */
    private static BleHelper instance;
    /**
     * Bound to the main looper so fire can move events that arrive on Bluetooth or binder threads
     * onto the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a callback may add or remove callbacks while fire is looping without a
     * ConcurrentModificationException; each loop walks the snapshot taken when it began.
     */
    private final List<BTCallBack> callBacks = new CopyOnWriteArrayList<>();
    private final Config config = new Config();
    /**
     * The one device record shared with the service: mac is written by WakeUpService and
     * disconnect, and the connected flag by onConnected.
     */
    private final BLEDevice device = new BLEDevice();
    /**
     * An inner (non-static) class, so it reaches this helper's gatt, fire and sendUpdateErrorMsg
     * directly.
     */
    public final UpdateManager updateManager = new UpdateManager();
    /**
     * Target of every firmware write; stays null until the service calls setmBluetoothGatt, and
     * startOtaUpdate refuses to run while it is null.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Stays null until the service registers itself; until then startOffLineData does nothing.
     */
    private Ble_Interface offListening;
    private boolean offUpdate;
    private boolean notUpdate;
    /**
     * Starts true, so isOtaUpdate reports false until otaStart clears it.
     */
    private boolean mStopUpdate = true;

    public static void initialize() {
        instance = new BleHelper();
    }

    public static BleHelper getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public BLEDevice getDevice() {
        return device;
    }

    public String getVersion() {
        return device.getVersion();
    }

    public boolean isConnect() {
        return device.isConnect();
    }

    public boolean isEmptyAddress() {
        // True after disconnect, because disconnect sets mac to null, and also for an empty
        // string.
        return device.getMac() == null || device.getMac().isEmpty();
    }

    /**
     * Compares strings character by character, not as numbers, so it only orders versions of the
     * same form and width: "V0103" passes because '3' > '2' at the last digit, and "V0101" fails.
     * A null version is false.
     */
    public boolean isNewVersion() {
        return getVersion() != null && getVersion().compareTo(NEW_VERSION) >= 0;
    }

    /**
     * 服务器上的固件版本比设备的新
     */
    public boolean isUpdateVersion(String version) {
        // Uses the same character-by-character string order as isNewVersion. An equal version or a
        // null on either side gives false, so a device whose version is not yet known is never
        // offered an update.
        return version != null && getVersion() != null && version.compareTo(getVersion()) > 0;
    }

    public void addCallBack(BTCallBack callBack) {
        // Duplicates are found with equals, so registering the same callback twice still delivers
        // each event once.
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    /**
     * Removing a callback that was never added leaves the list unchanged.
     */
    public void remoCallBack(BTCallBack callBack) {
        callBacks.remove(callBack);
    }

    /**
     * 启动蓝牙服务，扫描并连接该mac的设备
     */
    public void WakeUpService(Context context, String mac) {
        // Normalized before it is stored, so connect's equality check matches whatever case or
        // colon form the caller used. A null mac throws a NullPointerException inside formatMac.
        device.setMac(formatMac(mac));
        Intent intent = new Intent(context, BluetoothLeService.class);
        // From Android O the service must be started as a foreground service; the platform then
        // expects it to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void connect(Context context, String mac) {
        // Skips the restart only when already connected to the same device after normalization.
        // For example, a call with "aabbccddeeff" while connected to "AA:BB:CC:DD:EE:FF" returns
        // here.
        if (isConnect() && formatMac(mac).equals(device.getMac())) {
            return;
        }
        WakeUpService(context, mac);
    }

    public void disconnect(Context context) {
        // Stops the service before clearing the mac; the connected flag is left as it is and only
        // changes when onConnected is called.
        context.stopService(new Intent(context, BluetoothLeService.class));
        device.setMac(null);
    }

    /**
     * 转为系统的mac格式 AA:BB:CC:DD:EE:FF
     */
    private static String formatMac(String mac) {
        // Removes colons and uppercases, then regroups into pairs: "a1b2c3d4e5f6" becomes
        // "A1:B2:C3:D4:E5:F6". Other separators such as '-' are not removed. An odd length leaves
        // a one-character last group ("abc" becomes "AB:C"), and an empty input gives "".
        String clear = mac.replace(":", "").toUpperCase();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < clear.length(); i += 2) {
            if (i > 0) {
                builder.append(':');
            }
            // Math.min keeps the last group within the string when the length is odd.
            builder.append(clear, i, Math.min(i + 2, clear.length()));
        }
        return builder.toString();
    }

    public void setmBluetoothGatt(BluetoothGatt gatt) {
        mBluetoothGatt = gatt;
    }

    public void setOffListening(Ble_Interface offListening) {
        this.offListening = offListening;
    }

    public boolean isOffUpdate() {
        return offUpdate;
    }

    public void setOffUpdate(boolean offUpdate) {
        this.offUpdate = offUpdate;
    }

    /**
     * Forwards the request to the service's listener; nothing happens if no listener has been set.
     */
    public void startOffLineData() {
        if (offListening != null) {
            offListening.OnStartOffLineData();
        }
    }

    public boolean isNotUpdate() {
        return notUpdate;
    }

    /**
     * 为true时页面自己使用打卡数据，不作为打卡记录保存
     */
    public void setNotUpdate(boolean notUpdate) {
        this.notUpdate = notUpdate;
    }

    /**
     * True from the moment otaStart starts sending until a result frame arrives or a write fails.
     */
    public boolean isOtaUpdate() {
        return !mStopUpdate;
    }

    public void setmStopUpdate(boolean stop) {
        mStopUpdate = stop;
    }

    public void startOtaUpdate(String path) {
        // Checked before the firmware file is read, so a disconnected device gets a failure event
        // without any file I/O.
        if (!isConnect() || mBluetoothGatt == null) {
            sendUpdateErrorMsg("蓝牙未连接");
            return;
        }
        updateManager.otaStart(path);
    }

    public void sendUpdateErrorMsg(String msg) {
        // Clearing data makes notifyWriteDataCompleted and otaGetResult ignore late events from a
        // finished update. This method does not reset mStopUpdate itself.
        updateManager.data = null;
        // Each callback gets onOTAFail and then onOTAComplete, so onOTAComplete is the single end
        // signal for both failure and success.
        fire(c -> {
            c.onOTAFail(msg);
            c.onOTAComplete();
        });
    }

    /**
     * One callback call captured as a lambda, so fire can apply the same event to each registered
     * callback.
     */
    private interface Event {
        void send(BTCallBack callBack);
    }

    private void fire(Event event) {
        // The list is read when the runnable runs, not when fire is called. An event that is
        // posted therefore also reaches a callback registered in between, and skips one removed in
        // between.
        Runnable runnable = () -> {
            for (BTCallBack callBack : callBacks) {
                event.send(callBack);
            }
        };
        // On the main thread the callbacks run before fire returns. From any other thread they are
        // posted and run later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void onConnected(boolean connected) {
        // The flag is set on the caller's thread before dispatch, so isConnect already holds the
        // new value when callbacks run.
        device.setConnect(connected);
        fire(c -> c.onConnected(connected));
    }

    public void onVersion(String version) {
        fire(c -> c.onVersion(version));
    }

    public void onElectric(int electric, long charge, boolean ischarge) {
        fire(c -> c.onElectric(electric, charge, ischarge));
    }

    public void onPunch(BTBean btBean) {
        fire(c -> c.onPunch(btBean));
    }

    public void onOffData(int total) {
        fire(c -> c.onOffData(total));
    }

    public void onOffProgress(int value, int max) {
        fire(c -> c.onOffProgress(value, max));
    }

    /**
     * 离线数据读取结束，清除设备数据成功时才交给页面保存(失败时数据还在设备上，下次再读)
     */
    public void onOffComplete(boolean result, List<BTBean> list) {
        // When result is false no callback is called at all, not even with an empty list.
        if (result) {
            // The same list object goes to every callback, so a callback that changes it changes
            // what the callbacks after it see.
            fire(c -> c.onOffComplete(list));
        }
    }

    public void onCacheMatchSuccess() {
        fire(BTCallBack::onCacheMatchSuccess);
    }

    public void onCachingTaskUpdate() {
        fire(BTCallBack::onCachingTaskUpdate);
    }

    public void onSuccessfulUpload() {
        fire(BTCallBack::onSuccessfulUpload);
    }

    public void onOffDataSuccessfulUpload() {
        fire(BTCallBack::onOffDataSuccessfulUpload);
    }

    /**
     * Fixed settings: debug off, a battery reading interval of 60000 ms, and both periodic battery
     * reading and reconnecting switched on.
     */
    public static class Config {

        public boolean isDebug() {
            return false;
        }

        /** 读取电量的间隔(毫秒) */
        public long getIntervals() {
            return 60 * 1000;
        }

        public boolean isGetCycleElectricity() {
            return true;
        }

        public boolean isRepeatConnect() {
            return true;
        }
    }

    /**
     * 固件升级：AA 55 08 + 固件长度(4字节)，之后每次写入完成再写下一段20字节固件，
     * 写完发 AA 55 09，设备回复 xx xx 09 结果(0为成功)
     */
    public class UpdateManager {

        /**
         * Firmware bytes of the update in progress; null means no update is running, and each
         * entry point checks for that.
         */
        private byte[] data;
        /**
         * Count of firmware bytes already handed to write. It reaches data.length after the last
         * chunk and data.length + 1 once the end frame has been sent.
         */
        private int sent;

        void otaStart(String path) {
            // Reads the whole file into memory; the length is cast to int.
            try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
                data = new byte[(int) file.length()];
                file.readFully(data);
            } catch (IOException e) {
                // Returns before mStopUpdate is cleared, so a file that cannot be read never marks
                // an update as running.
                sendUpdateErrorMsg("读取固件失败");
                return;
            }
            sent = 0;
            setmStopUpdate(false);
            int len = data.length;
            // The length goes into bytes 3 to 6, most significant byte first. For example, 70000
            // bytes is 0x00011170, giving 00 01 11 70. The array has 20 entries, and AddCmdCheck
            // puts the checksum in the last one.
            write(BleUtils.AddCmdCheck(new byte[]{(byte) 0xAA, 0x55, 0x08, (byte) (len >> 24), (byte) (len >> 16),
                    (byte) (len >> 8), (byte) len, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        }

        private void write(byte[] value) {
            // A failed send reports the error and then marks the update stopped.
            if (!QppApi.qppSendData(mBluetoothGatt, value)) {
                sendUpdateErrorMsg("写入固件失败");
                setmStopUpdate(true);
            }
        }

        /**
         * Must be called once after each completed write, starting with the header write. Every
         * call sends the next chunk, then the end frame, and after that does nothing.
         */
        public void notifyWriteDataCompleted() {
            if (data == null || sent > data.length) {
                return;
            }
            // Reached once all bytes are sent; incrementing sent past the length makes later calls
            // return at the first check. A 0-byte file goes straight to the end frame without any
            // progress event.
            if (sent == data.length) {
                sent++;
                write(BleUtils.AddCmdCheck(new byte[]{(byte) 0xAA, 0x55, 0x09, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
                return;
            }
            // For 45 bytes, three chunks are sent: 0–20, 20–40 and 40–45. They report 44%, 88% and
            // 100%, since 20*100/45 truncates to 44. The int product end * 100 stays in range for
            // firmware up to 21474836 bytes.
            int end = Math.min(sent + 20, data.length);
            byte[] chunk = Arrays.copyOfRange(data, sent, end);
            sent = end;
            int max = data.length;
            fire(c -> c.onOTAProgress(end * 100 / max, max, end));
            write(chunk);
        }

        public void otaGetResult(byte[] value) {
            // Accepts only a frame of at least 4 bytes whose third byte is 0x09, and only while an
            // update is running; every other frame is ignored.
            if (data == null || value == null || value.length < 4 || value[2] != 0x09) {
                return;
            }
            // Marks the update stopped before dispatching, so callbacks already see isOtaUpdate as
            // false.
            setmStopUpdate(true);
            if (value[3] == 0) {
                data = null;
                fire(c -> {
                    c.onOTASuccess();
                    c.onOTAComplete();
                });
            } else {
                // The code is a signed byte, so a device value of 0xFF appears in the message as
                // -1.
                sendUpdateErrorMsg("设备返回错误码" + value[3]);
            }
        }

        public void otaStop() {
            // Reports an interruption only while an update is running; it does not change
            // mStopUpdate.
            if (data != null) {
                sendUpdateErrorMsg("升级已中断");
            }
        }
    }
}
