/*
 * A background Android service that scans for the one Bluetooth LE device whose MAC address is
 * held in the shared BleHelper, connects to it over GATT, enables a QPP data channel through
 * QppApi, and then exchanges 20-byte command frames with it. Once services are discovered,
 * startSend runs five commands in order on a worker thread: time sync, version query, bind,
 * battery and offline count. Device replies arrive in the QppApi callback, which checks length and
 * checksum and dispatches on byte 2. Offline records drive sendOfflineCommand, which posts paging
 * requests to a Handler that rewrites the shared fotheone frame. Every disconnect or failed setup
 * step goes through rconnect, which closes the GATT, resets BleHelper state and scans again, while
 * a timer re-requests the battery level whenever sendElectric is set.
 */
package com.drasano.bluetoothlibrary;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.drasano.bluetoothlibrary.bean.BTBean;
import com.drasano.bluetoothlibrary.itf.Ble_Interface;
import com.drasano.bluetoothlibrary.util.BleUtils;
import com.drasano.bluetoothlibrary.util.Electric;
import com.drasano.bluetoothlibrary.util.HexBytesUtils;
import com.drasano.bluetoothlibrary.util.MyTimeTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import libQBlueQpp.IqppCallBack;
import libQBlueQpp.QppApi;

/**
 * 服务
 */
public class BluetoothLeService extends Service implements Ble_Interface {
    
    private static final String TAG = "BluetoothLeService";
    /**
     * Gates the periodic battery request in bleTask. It is set to true by step 4 of the startup
     * sequence and cleared by close().
     */
    private boolean sendElectric;
    /**
     * Holds the shared state: the target MAC, the config flags, the connection, OTA and offline
     * flags, and the listener callbacks are all read from or reported through this object.
     */
    private final BleHelper bleHelper = BleHelper.getInstance();    
    public static final int NOTIFICATION_ID = 10001;
    public static final String CHANNEL_ID = "id";
    private static final CharSequence CHANNEL_NAME = "blUetooth";
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * The single active connection. It is replaced on each matching scan result and set to null by
     * close(). Every send method reads it at the moment it is called.
     */
    private BluetoothGatt mBluetoothGatt;    
    private BluetoothListenerReceiver receiver;
    /**
     * Indexes of the offline records received in the current group. sendOfflineCommand compares
     * its size with 5 to decide whether to request the group again. Handler cases 2 to 5 clear it
     * whenever they request a new range.
     */
    List<Integer> offData = new ArrayList<>();
    /**
     * Offline punch records keyed by time plus MAC, so a record the device sends twice replaces
     * the earlier entry instead of being added again. setOffComplete passes a copy of the values
     * on and then clears the map.
     */
    private final Map<String, BTBean> cards = new HashMap<>();
    /**
     * Number of offline records, taken from reply type 1. Its value modulo 5 gives the size of the
     * final partial group when paging.
     */
    private int total = 0;
    /**
     * Index of the last offline record received, read from bytes 14 and 15 of a type 2 reply.
     */
    private int offIndex;
    /**
     * Set in LoadingOffData to the opposite of bleHelper.isNewVersion(). When true, records are
     * requested one at a time instead of in groups of five.
     */
    private boolean oldVersion;
    /**
     * Service UUID and write-characteristic UUID passed to QppApi.qppEnable after service
     * discovery.
     */
    protected final String uuidQppService = "0000fee9-0000-1000-8000-00805f9b34fb";
    protected final String uuidQppCharWrite = "d44bc439-abfd-45a2-b575-925416129600";
    
    public void setSendElectric(boolean sendElectric) {
        this.sendElectric = sendElectric;
    }
    
      
    /**
     * Addresses already taken during the current scan. startScan clears it, so the same target can
     * be matched again after a reconnect.
     */
    private final Map<String, BluetoothDevice> deviceMap = new HashMap<>();
    
    
    /**
     * Legacy LE scan callback. The first time the configured MAC is seen, it stops scanning and
     * opens a GATT connection.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    Log.e(TAG ,bleHelper.getDevice().getMac() + " device = " + device.getAddress());
                    // Scan results repeat for the same device, so an address that was already
                    // taken during this scan is ignored.
                    if (deviceMap.containsKey(device.getAddress())) {
                        return;
                    }
                    
                    // Only the address configured in BleHelper is acted on. Other devices are not
                    // recorded in deviceMap at all.
                    if (device.getAddress().equals(bleHelper.getDevice().getMac())) {
                        // Scanning stops before connecting, so no further results arrive while
                        // this connection is being set up.
                        mBluetoothAdapter.stopLeScan(this);
                        deviceMap.put(device.getAddress(), device);
                        
                        // Any earlier GATT object is closed before it is replaced, so the service
                        // holds only one client connection.
                        if (mBluetoothGatt != null) {
                            mBluetoothGatt.close();
                        }
                        // With autoConnect set to false, the system attempts a direct connection
                        // now. The outcome is delivered to mGattCallback.onConnectionStateChange.
                        mBluetoothGatt = device.connectGatt(
                                BluetoothLeService.this, false, mGattCallback);
                        bleHelper.getDevice().setName(device.getName());
                        bleHelper.getDevice().setScanRecord(scanRecord);
                        // Hands this service, which implements Ble_Interface, to BleHelper.
                        // close() clears it again by passing null.
                        bleHelper.setOffListening(BluetoothLeService.this);
                        
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, "Trying to create a new connection. address = " + device.getAddress());
                        }
                    }
                }
            };

    /**
     * Built when the field is initialized, so the interval is read from the config only once, when
     * the service object is created. It is started in initialize().
     */
    private final MyTimeTask bleTask = new MyTimeTask(bleHelper.getConfig().getIntervals()
            , 0, new TimerTask() {
        @Override
        public void run() {
            // Polling needs two things: the runtime flag set by the startup sequence and the
            // isGetCycleElectricity config switch.
            if (!sendElectric) {
                return;
            }
            if (!bleHelper.getConfig().isGetCycleElectricity()) {
                return;
            }
            
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, String.format("获取电量\t蓝牙是否已开启：%b\t蓝牙是否已连接:%b\tmac地址：%s\tOta是否正在升级：%b" +
                                "正在读取离线数据：%b" +
                                "应用是否在前台：%b"
                        , mBluetoothAdapter.isEnabled()
                        , bleHelper.isConnect()
                        , bleHelper.getDevice().getMac()
                        , bleHelper.isOtaUpdate()
                        , bleHelper.isOffUpdate()
                        , BleUtils.isRuning(getApplicationContext())
                ));
            }
            // The battery request is sent only when a GATT object exists, BleHelper reports a
            // connection, no OTA or offline read is using the channel, and BleUtils.isRuning
            // returns true.
            if (mBluetoothGatt != null) {
                if (bleHelper.isConnect()
                        && !bleHelper.isOtaUpdate()
                        && !bleHelper.isOffUpdate()
                        &&  BleUtils.isRuning(getApplicationContext())) {
                    getElectric();
                }
            }
        }
    });
    
    
    /**
     * Handles connection-level events. The connection state leads either to service discovery or
     * to a reconnect. Write and notification events go to the OTA update manager or to QppApi,
     * depending on bleHelper.isOtaUpdate().
     */
    private final BluetoothGattCallback mGattCallback =
            new BluetoothGattCallback() {
                
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                                    int newState) {
                    super.onConnectionStateChange(gatt, status, newState);
                    if (bleHelper.getConfig().isDebug()) {
                        Log.e(TAG, "status = " + status + "newState = " + newState);
                    }
                    
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // A second STATE_CONNECTED while BleHelper already reports a connection is
                        // ignored, so discovery and the command sequence do not start twice.
                        if (bleHelper.isConnect()) {
                            if (bleHelper.getConfig().isDebug()) {
                                Log.e(TAG, "已经是连接状态，请求被忽略。");
                            }
                            return;
                        }
                        // If discovery cannot even be started, the connection is dropped and
                        // scanning restarts. Otherwise the connected state and the gatt object are
                        // published at once, before any service is known.
                        if (!gatt.discoverServices()) {
                            rconnect();
                        } else {
                            bleHelper.onConnected(true);
                            bleHelper.getDevice().setConnect(true);
                            bleHelper.setmBluetoothGatt(gatt);
                            if (bleHelper.getConfig().isDebug()) {
                                Log.e(TAG, "尝试在成功连接后发现服务。");
                            }
                        }
                        
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // Every disconnect closes the GATT, resets the shared state and rescans,
                        // so the service keeps reconnecting as long as it runs and isRepeatConnect
                        // is set.
                        rconnect();
                    }
                }
                
                
                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    // The full startup sequence, startSend(0), begins only when discovery succeeds
                    // and qppEnable returns true. A failed discovery, a false result or an
                    // exception all lead to rconnect.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        try {
                            if (QppApi.qppEnable(gatt, uuidQppService, uuidQppCharWrite)) {
                                startSend(0);
                            } else {
                                rconnect();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            rconnect();
                        }
                        
                    } else {
                        rconnect();
                    }
                }
                
                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    // Write completions are handled only during OTA. A success goes to
                    // notifyWriteDataCompleted. A failure reports the status code and sets the
                    // stop flag. Outside OTA, write results are not checked.
                    if (bleHelper.isOtaUpdate()) {
                        
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            bleHelper.updateManager.notifyWriteDataCompleted();
                        } else {
                            String msg = "Gatt write fail,errCode:" + status;
                            bleHelper.sendUpdateErrorMsg(msg);
                            bleHelper.setmStopUpdate(true);
                        }
                    }
                }
                
                
                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    Log.e(TAG, "characteristic:" + characteristic.getUuid());
                    // During OTA the raw value goes to updateManager.otaGetResult. Otherwise
                    // QppApi processes the notification, and its data reaches the Callback
                    // registered in onCreate.
                    if (bleHelper.isOtaUpdate()) {
                        byte[] readCharacteristic = characteristic.getValue();
                        bleHelper.updateManager.otaGetResult(readCharacteristic);
                    } else {
                        QppApi.updateValueForNotification(gatt, characteristic);
                    }
                }
                
                @Override
                public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                    // Every descriptor write completion is passed on to QppApi.setQppNextNotify,
                    // whatever the status.
                    QppApi.setQppNextNotify(gatt, true);
                }
                
                @Override
                public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                }
                
            };
    
    /**
     * Reusable request frame for offline paging. The Handler overwrites bytes 3 to 6 with start
     * and end indexes, high byte first, before each send. Bytes that the current case does not
     * touch keep the values from an earlier request.
     */
    @SuppressLint("HandlerLeak")
    byte[] fotheone = {(byte) 0xAA, 0x55, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the service. sendOfflineCommand and the reply callback post to it, and every
     * message ends by checksumming and sending fotheone.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index;
            switch (msg.what) {
                //老IOT
                case 1:
                    // Case 1 writes only the single requested index into bytes 3 and 4. For
                    // example, index 300 gives byte 3 = 1 and byte 4 = 44.
                    index = (int) msg.obj;
                    fotheone[3] = (byte) ((index >> 8) & 0xFF);
                    fotheone[4] = (byte) (index & 0xFF);
                    break;
                //新IOT
                case 2:
                    offData.clear();
                    // Case 2 requests the range from index minus (total % 5) up to index. For
                    // example, index 10 and total 13 give the start 7 and the end 10.
                    index = (int) msg.obj;
                    fotheone[3] = (byte) (((index - total % 5) >> 8) & 0xFF);
                    fotheone[4] = (byte) ((index - total % 5) & 0xFF);
                    fotheone[5] = (byte) ((index >> 8) & 0xFF);
                    fotheone[6] = (byte) (index & 0xFF);
                    break;
                case 3:
                    offData.clear();
                    // Case 3 requests the group ending at index again. For example, index 10 gives
                    // the range 6 to 10.
                    index = (int) msg.obj;
                    fotheone[3] = (byte) (((index - 4) >> 8) & 0xFF);
                    fotheone[4] = (byte) ((index - 4) & 0xFF);
                    fotheone[5] = (byte) ((index >> 8) & 0xFF);
                    fotheone[6] = (byte) (index & 0xFF);
                    break;
                case 4:
                    offData.clear();
                    // Case 4 requests the next full group. For example, index 10 gives the range
                    // 11 to 15.
                    index = (int) msg.obj;
                    fotheone[3] = (byte) (((index + 1) >> 8) & 0xFF);
                    fotheone[4] = (byte) ((index + 1) & 0xFF);
                    fotheone[5] = (byte) (((index + 5) >> 8) & 0xFF);
                    fotheone[6] = (byte) ((index + 5) & 0xFF);
                    break;
                case 5:
                    offData.clear();
                    // Case 5 requests the final partial group. For example, index 10 and total 13
                    // give the range 11 to 13.
                    index = (int) msg.obj;
                    fotheone[3] = (byte) (((index + 1) >> 8) & 0xFF);
                    fotheone[4] = (byte) ((index + 1) & 0xFF);
                    fotheone[5] = (byte) (((index + total % 5) >> 8) & 0xFF);
                    fotheone[6] = (byte) ((index + total % 5) & 0xFF);
                    break;
                default:
                    break;
            }
            
            try {
                // AddCmdCheck appends the checksum. A false result or an exception is only logged,
                // and this method does not retry the request.
                boolean result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(fotheone));
                if (bleHelper.getConfig().isDebug()) {
                    Log.e(TAG, "发送获取离线数据指令：" + result + " " + Arrays.toString(BleUtils.AddCmdCheck(fotheone)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Registers the QppApi reply callback before any connection exists. On API 26 and later it
     * creates a minimum-importance channel, then enters and leaves the foreground straight away.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        QppApi.setCallback(Callback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).setContentTitle("e掌巡蓝牙服务").build();
            startForeground(NOTIFICATION_ID, notification);
            // Passing true removes the notification that was just posted, and the service leaves
            // the foreground state.
            stopForeground(true);
        }
        // Adapter state broadcasts start scanning when Bluetooth becomes available and stop
        // scanning when it does not.
        receiver = new BluetoothListenerReceiver(new BluetoothListenerReceiver.OnBluetoothState() {
            @Override
            public void isOpen(boolean available) {
                if (available) {
                    startScan();
                } else {
                    stopScan();
                }
            }
        });
        registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }
    
    @Override
    public void onDestroy() {
        // The order is: stop scanning, mark the device disconnected, unregister the receiver, and
        // finally let close() release the GATT and reset the remaining BleHelper state.
        super.onDestroy();
        stopScan();
        bleHelper.onConnected(false);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        close();
        if (bleHelper.getConfig().isDebug()) {
            Log.e(TAG, "onDestroy");
        }
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so startScan and bleTask.start() are called again for each
        // start. START_STICKY asks the system to recreate the service after it is killed.
        initialize();
        return START_STICKY;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started; binding always throws.
        throw new UnsupportedOperationException("Service Cannot bind");
    }
    
    private void initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Scanning and the battery timer start only when both the BluetoothManager and its adapter
        // are available. Otherwise a toast is shown and nothing else starts.
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter != null) {
                startScan();
                bleTask.start();
                return;
            }
        }
        Toast.makeText(this, "无法初始化蓝牙服务", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 扫描
     */
    private void startScan() {
        // The whole scan and reconnect mechanism is off unless isRepeatConnect is set. In that
        // case rconnect only closes the connection.
        if (!bleHelper.getConfig().isRepeatConnect()) {
            return;
        }
        // Scans only while the adapter is enabled. If it is off, the state receiver calls
        // startScan again once it turns on.
        if (mBluetoothAdapter.isEnabled()) {
            deviceMap.clear();
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "startScan");
            }
            mBluetoothAdapter.startLeScan(leScanCallback);
        }
        
    }
    
    /**
     * 停止扫描
     */
    private void stopScan() {
        // Uses the same config guard as startScan. mBluetoothAdapter stays null when initialize
        // found no adapter, hence the null check.
        if (!bleHelper.getConfig().isRepeatConnect()) {
            return;
        }
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(leScanCallback);
        }
        if (bleHelper.getConfig().isDebug()) {
            Log.e(TAG, "stopScan.");
        }
    }
    
    /**
     * 重新连接
     */
    private void rconnect() {
        // Every failure path ends here. The connection state is reset first, then startScan looks
        // for the configured MAC again.
        close();
        startScan();
    }
    
    /**
     * 关闭连接
     */
    public void close() {
        // Besides releasing the GATT, this clears sendElectric so the timer stops polling. It also
        // clears the device info, marks the device disconnected, ends any offline read and OTA
        // update, and unregisters the off-listener.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "close");
            }
        }
        setSendElectric(false);
        bleHelper.getDevice().clear();
        bleHelper.onConnected(false);
        bleHelper.setOffUpdate(false);
        bleHelper.setmStopUpdate(true);
        bleHelper.updateManager.otaStop();
        bleHelper.setOffListening(null);
    }
    
    
    /**
     * 清除离线数据
     */
    private void CliearData() {
        //失败时最多重试3次
        new Thread() {
            @Override
            public void run() {
                // Makes up to three send attempts, 50 ms apart. A true result only means the
                // command was sent: completion is reported when reply type 3 arrives. An
                // interrupted sleep is logged and retried without counting as an attempt.
                int i = 0;
                boolean result = false;
                while (!result && i < 3) {
                    try {
                        sleep(50);
                        result = Cliear();
                        if (!result) {
                            i++;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // After three failed sends, failure is reported along with the records collected
                // so far.
                if (i == 3) {
                    setOffComplete(false);
                }
            }
        }.start();
        
    }
    
    private void setOffComplete(boolean result) {
        // Leaves offline mode, which re-enables battery polling, and passes a copy of the
        // collected records to the listener. The map is cleared afterwards for the next read.
        bleHelper.setOffUpdate(false);
        bleHelper.onOffComplete(result, new ArrayList<>(cards.values()));
        cards.clear();
    }
    
    /**
     * 开始发送
     *
     * @param index 指令的下标
     */
    private void startSend(final int index) {
        // Runs on its own thread because nextSend sleeps. With index below 1, steps 1 to 5 run in
        // order. Each step is retried while the address is set and the link is up. Ten failed
        // retries of one step trigger a reconnect. An empty address or a lost link abandons the
        // sequence without reconnecting. With index 1 or above, that single step is sent once.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (index < 1) {
                        for (int i = 1; i < 6; i++) {
                            int j = 0;
                            boolean next = nextSend(i);
                            while (!next) {
                                if (!bleHelper.isEmptyAddress() && bleHelper.isConnect()) {
                                    next = nextSend(i);
                                    if (!next) {
                                        j++;
                                    }
                                    if (j == 10) {
                                        if (bleHelper.getConfig().isDebug()) {
                                            Log.e(TAG, "Disconnected from GATT server.");
                                        }
                                        rconnect();
                                        return;
                                    }
                                } else {
                                    if (bleHelper.getConfig().isDebug()) {
                                        Log.e(TAG, "空地址或蓝牙未连接，取消发送指令");
                                    }
                                    return;
                                }
                            }
                        }
                    } else {
                        nextSend(index);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    
    /**
     * 发送指令
     *
     * @param index 指令的下标
     */
    private boolean nextSend(int index) throws InterruptedException {
        // Waits 1000 ms before step 1 and 50 ms before the others, including before each retry.
        // Step 4 enables periodic polling even if its own send failed. An index outside 1 to 5
        // returns false.
        Thread.sleep(index == 1 ? 1000 : 50);
        boolean result =false;
        switch (index) {
            case 1:
                result = Time();
                break;
            case 2:
                result = GetVersionName();
                break;
            case 3:
                result=bindCard();
                break;
            case 4:
                result = getElectric();
                setSendElectric(true);
                break;
            case 5:
                result = getOfflineData();
                break;
        }
        return result;
    }
    
    /**
     * 获取离线数据总数
     */
    @Override
    public boolean getOfflineData() {
            // Sends BleUtils.totalnumber. The count itself comes back later and is stored in total
            // by case 1 of onQppReceiveData.
            boolean result = false;
            try {
                result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(BleUtils.totalnumber));
                if (bleHelper.getConfig().isDebug()) {
                    Log.e(TAG, "发送是离线数据指令" + result + "\t" + Arrays.toString(BleUtils.AddCmdCheck(BleUtils.totalnumber)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        
        
    }
    
    /**
     * 读取电量
     */
    private boolean getElectric() {
        // The result only tells whether the send call succeeded. The level arrives as reply type
        // 4. Both step 4 of the startup sequence and bleTask call this.
        boolean result = false;
        try {
            result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(BleUtils.battery));
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "发送是电量的指令" + result + "\t" + Arrays.toString(BleUtils.AddCmdCheck(BleUtils.battery)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    
    /**
     * 获取固件版本
     */
    private boolean GetVersionName() {
        // Sends BleUtils.isbinding. The answer is handled by case 7 of onQppReceiveData, with byte
        // 3 equal to 0.
        boolean result = false;
        try {
            result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(BleUtils.isbinding));
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "发送是获取固件版本指令" + result + "\t" + Arrays.toString(BleUtils.AddCmdCheck(BleUtils.isbinding)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    
    /**
     * 绑定卡片
     */
    private boolean bindCard() {
        // Sends BleUtils.binding. The outcome is handled by case 7 of onQppReceiveData, with byte
        // 3 equal to 1 or 2.
        boolean result = false;
        try {
            result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(BleUtils.binding));
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "绑定蓝牙卡片指令" + result + "\t" + Arrays.toString(BleUtils.AddCmdCheck(BleUtils.binding)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    
    /**
     * 自动校时
     */
    private boolean Time() {
        boolean result = false;
        try {
            // The frame comes from HexBytesUtils.getTime(). The logged frame is built by a second
            // call.
            result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(HexBytesUtils.getTime()));
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "发送蓝牙同步时间指令:" + result + "\t" + Arrays.toString(BleUtils.AddCmdCheck(HexBytesUtils.getTime())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    
    /**
     * 清除离线数据
     */
    public boolean Cliear() {
        boolean result = false;
        try {
            // Public. It returns only whether the send call succeeded; CliearData wraps it with
            // retries.
            result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(BleUtils.remove));
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "发送清除离线数据指令:" + result + "\t" + Arrays.toString(BleUtils.AddCmdCheck(BleUtils.remove)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    
    /**
     * 告知设备在线数据已获取
     */
    private void OnCard(byte[] data) {
        try {
            // Sends the received frame back with byte 1 set to 0x55 and a fresh checksum. The
            // caller passes a clone, so this change does not alter the array kept in lastData.
            if (data.length > 1) {
                data[1] = (byte) 0x55;
            }
            boolean result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(data));
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "发送告知在线数据获取成功指令:" + result + "\t" + Arrays.toString(BleUtils.AddCmdCheck(data)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 发送离线指令
     */
    private void sendOfflineCommand() {
        // complete is the number of records still missing. On new firmware nothing is sent unless
        // offIndex is a multiple of 5, the last record of a group. For example, with total 13,
        // offIndex 10 and five indexes collected, complete is 3, so case 5 requests records 11 to
        // 13. Once offIndex reaches 13, complete is 0 and the clear command follows.
        int complete = total - offIndex;
        if (!offData.contains(offIndex)) {
            offData.add(offIndex);
        }
        Message msg = new Message();
        if (complete == 0) {
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "离线数据读取完成" + cards.toString());
            }
            CliearData();
        } else if (oldVersion) {
            msg.what = 1;
            msg.obj = offIndex + 1;
            handler.sendMessage(msg);
            
        } else if (offIndex % 5 == 0) {
            // With at least five records remaining, an incomplete group is requested again and a
            // complete one moves on to the next five.
            if (complete >= 5) {
                if (offData.size() != 5) {
                    msg.what = 3;
                    msg.obj = offIndex;
                    handler.sendMessage(msg);
                    if (bleHelper.getConfig().isDebug()) {
                        Log.e(TAG, "重发当前组");
                    }
                } else {
                    msg.what = 4;
                    msg.obj = offIndex;
                    handler.sendMessage(msg);
                    if (bleHelper.getConfig().isDebug()) {
                        Log.e(TAG, "发信息获取下一组");
                    }
                }
            } else if (offData.size() != 5) {
                msg.what = 2;
                msg.obj = offIndex;
                handler.sendMessage(msg);
                if (bleHelper.getConfig().isDebug()) {
                    Log.e(TAG, "发信息获取下一组5条以下");
                }
            } else {
                msg.what = 5;
                msg.obj = offIndex;
                handler.sendMessage(msg);
                if (bleHelper.getConfig().isDebug()) {
                    Log.e(TAG, "获取最后一组数据");
                }
            }
        }
    }
    
    
    /**
     * lastData and lastTimeMillis filter out identical frames that repeat within 50 ms. lastId and
     * lastTime stop the same online punch from being reported twice.
     */
    private byte[] lastData;
    private long lastTimeMillis;
    private String lastId;
    private String lastTime;
    /**
     * Registered with QppApi in onCreate. Every parsed device reply goes through onQppReceiveData.
     */
    IqppCallBack Callback = new IqppCallBack() {
        
        
        /**
         * 接收返回数据
         * @param bluetoothGatt 连接
         * @param s characteristic
         * @param bytes 数据
         */
        @Override
        public synchronized void onQppReceiveData(BluetoothGatt bluetoothGatt, String s, byte[] bytes) {
            // Synchronized on this callback object, so replies are processed one at a time.
            long currentTimeMillis = System.currentTimeMillis();
            // A null frame, or a frame identical to the previous one within 50 ms, is dropped. The
            // timestamp is still refreshed, so a burst of identical frames each under 50 ms apart
            // keeps being dropped.
            if (bytes == null || (Arrays.equals(lastData, bytes) && (currentTimeMillis - lastTimeMillis < 50))) {
                lastTimeMillis = currentTimeMillis;
                lastData = bytes;
                if (bleHelper.getConfig().isDebug()) {
                    Log.e(TAG, "忽略重复回复:" + Arrays.toString(bytes));
                }
                return;
            }
            
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "返回:" + Arrays.toString(bytes));
            }
            
            lastTimeMillis = currentTimeMillis;
            lastData = bytes;
            
            byte checksum = BleUtils.GetCheckSum(bytes);
            // Only 20-byte frames whose last byte equals BleUtils.GetCheckSum are handled. The
            // reply type is byte 2.
            if (bytes.length == 20 && checksum == bytes[19]) {
                switch (bytes[2]) {
                    //同步时间成功
                    case 0:
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, "同步时间成功！");
                        }
                        break;
                    //返回离线数据的数量
                    case 1:
                        // Reads a big-endian count from bytes 3 and 4. For example, 0x01 and 0x2C
                        // give 300. The listener is told only when the count is above zero.
                        total = ((bytes[3] & 0xFF) << 8) + (bytes[4] & 0xFF);
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, "离线总数为:" + total);
                        }
                        if (total > 0) {
                            bleHelper.onOffData(total);
                        }
                        break;
                    //返回刷卡离线数据
                    case 2:
                        // Each offline record is stored under time plus MAC. Its index is read
                        // big-endian from bytes 14 and 15, and progress is reported before the
                        // next request is chosen.
                        String mac = BleUtils.getMac(bytes);
                        String time = BleUtils.getTime(bytes);
                        cards.put(time + mac, new BTBean(mac, time));
                        offIndex = ((bytes[14] & 0xFF) << 8) | (bytes[15] & 0xFF);
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, "" + offIndex);
                        }
                        bleHelper.onOffProgress(offIndex, total);
                        String message = "[当前第" + offIndex + "条,卡号:" + mac + "刷卡时间:" + time;
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, message);
                        }
                        sendOfflineCommand();
                        break;
                    //清除数据
                    case 3:
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, "数据清除成功！");
                        }
                        setOffComplete(true);
                        break;
                    //返回电量
                    case 4:
                        // Bytes 3 and 4 go to Electric.getElectric. Byte 5 equal to 1 becomes the
                        // boolean third argument of onElectric.
                        int elect = Electric.getElectric(bytes[3], bytes[4]);
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, "电量为:" + elect + "% 距上次充电已" + Electric.getElectricTime(bytes) + "   是否在充电：" + (bytes[5] == 1));
                        }
                        bleHelper.onElectric(elect, Electric.getLastTime(bytes), bytes[5] == 1);
                        break;
                    //固件可以升级
                    case 5:
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, "IOT可以升级");
                        }
                        break;
                    //在线打卡数据
                    case 6:
                        mac = BleUtils.getMac(bytes);
                        time = BleUtils.getTime(bytes);
                        // The listener hears about an online punch only when the MAC or time
                        // differs from the previous online punch. The acknowledgement through
                        // OnCard is sent every time.
                        if (lastId != null && lastId.equals(mac) && lastTime != null && lastTime.equals(time)) {
                            if (bleHelper.getConfig().isDebug()) {
                                Log.e(TAG, "在线打卡出现重复数据，已忽略");
                            }
                        } else {
                            bleHelper.onPunch(new BTBean(mac, time));
                            lastId = mac;
                            lastTime = time;
                        }
                        OnCard(bytes.clone());
                        if (bleHelper.getConfig().isDebug()) {
                            Log.e(TAG, "卡号:" + mac + "时间:" + time);
                        }
                        
                        // If an online punch interrupts an offline read, case 1 re-sends after 100
                        // ms with offIndex minus 1 in bytes 3 and 4. Bytes 5 and 6 keep the
                        // previous group's end. For example, offIndex 7 writes 6.
                        if (bleHelper.isOffUpdate()) {
                            if (offIndex > 0) {
                                if (bleHelper.getConfig().isDebug()) {
                                    Log.e(TAG, "在线打卡后重新获取当前离线数据");
                                }
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = offIndex - 1;
                                handler.sendMessageDelayed(msg, 100);
                            }
                        }
                        break;
                    //返回固件版本号和绑定状态
                    case 7:
                        if (bytes[3] == 0) { //查询版本号返回值
                            // Builds the version from bytes 6 to 11 as two-digit decimals. For
                            // example, 1, 2, 3, 4, 5, 6 gives "V0102-03040506".
                            String vname = "V" + String.format("%02d", bytes[6]) +
                                    String.format("%02d", bytes[7])
                                    + "-" + String.format("%02d", bytes[8]) +
                                    String.format("%02d", bytes[9]) +
                                    String.format("%02d", bytes[10]) +
                                    String.format("%02d", bytes[11]);
                            bleHelper.getDevice().setVersion(vname);
                            bleHelper.onVersion(vname);
                            // Byte 4 (bound or not) is only logged here; nothing else reads it.
                            if (bytes[4] == 1) {
                                if (bleHelper.getConfig().isDebug()) {
                                    Log.e(TAG, "已经被绑定，固件版本号为：" + vname);
                                }
                            } else {
                                if (bleHelper.getConfig().isDebug()) {
                                    Log.e(TAG, "没有绑定，固件版本号为：" + vname);
                                }
                            }
                            
                        } else if (bytes[3] == 1) { //绑定或解除绑定的结果
                            // Byte 4 of a bind result (0 or 1) is only logged; nothing else is
                            // done with it.
                            switch (bytes[4]) {
                                case 0:
                                    if (bleHelper.getConfig().isDebug()) {
                                        Log.e(TAG, "解除绑定成功！");
                                    }
                                    break;
                                case 1:
                                    if (bleHelper.getConfig().isDebug()) {
                                        Log.e(TAG, "绑定成功！");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else if (bytes[3] == 2) {
                            if (bleHelper.getConfig().isDebug()) {
                                Log.e(TAG, "绑定成功！");
                            }
                        }
                        
                        break;
                    
                }
            } else {
                if (bleHelper.getConfig().isDebug()) {
                    Log.e(TAG, "checksum错误！");
                }
            }
        }
        
    };
    
    @Override
    public void OnStartOffLineData() {
        // Offline mode is set first, which stops battery polling. The earlier records are then
        // cleared and the first request is sent. The request uses the total from an earlier type 1
        // reply.
        bleHelper.setOffUpdate(true);
        cards.clear();
        LoadingOffData();
    }
    
    //请求离线数据
    private void LoadingOffData() {
        offData.clear();
        // The firmware type is read again for each offline read, so oldVersion always matches the
        // current device state.
        oldVersion = !bleHelper.isNewVersion();
        byte[] data = new byte[]{(byte) 0xAA, 0x55, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
                , 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        // Old firmware asks for record 1 only when total is above zero, otherwise for record 0.
        // New firmware asks for 1 up to min(5, total). For example, total 3 puts 0 and 3 in bytes
        // 5 and 6, while total 13 puts 0 and 5.
        if (oldVersion) {
            if (total > 0) {
                data[4] = 1;
            }
        } else {
            boolean five = total >= 5;
            data[4] = 1;
            data[5] = (byte) (((five ? 5 : total) >> 8) & 0xFF);
            data[6] = (byte) ((five ? 5 : total) & 0xFF);
        }
        try {
            // A failed send is only logged here; no retry follows.
            boolean result = QppApi.qppSendData(mBluetoothGatt, BleUtils.AddCmdCheck(data));
            if (bleHelper.getConfig().isDebug()) {
                Log.e(TAG, "发送获取数据指令" + Arrays.toString(BleUtils.AddCmdCheck(data)) + "  返回" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
