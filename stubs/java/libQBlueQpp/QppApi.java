// Stand-in for Quintic libQBlueQpp (QPP data transfer over BLE, not served here): only the members this app calls, written from its callers.
package libQBlueQpp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * QPP over a BluetoothGatt: one write characteristic carries the data sent to the device, the
 * service's other notifying characteristics carry the data coming back. Notifications are switched
 * on one characteristic at a time (a GATT link runs one descriptor write at a time): qppEnable starts
 * with the first, and each onDescriptorWrite calls setQppNextNotify for the next.
 */
public class QppApi {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static IqppCallBack callback;
    private static BluetoothGattCharacteristic writeCharacteristic;
    private static final List<BluetoothGattCharacteristic> pendingNotify = new ArrayList<>();

    public static void setCallback(IqppCallBack qppCallBack) {
        callback = qppCallBack;
    }

    /** Finds the QPP service and its write characteristic and starts enabling notifications. */
    public static boolean qppEnable(BluetoothGatt gatt, String serviceUuid, String writeCharUuid) {
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) return false;
        writeCharacteristic = service.getCharacteristic(UUID.fromString(writeCharUuid));
        if (writeCharacteristic == null) return false;
        pendingNotify.clear();
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if (characteristic != writeCharacteristic
                    && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                pendingNotify.add(characteristic);
            }
        }
        return setQppNextNotify(gatt, true);
    }

    /** Switches notification on (or off) for the next characteristic still waiting; false when none is left. */
    public static boolean setQppNextNotify(BluetoothGatt gatt, boolean enable) {
        if (pendingNotify.isEmpty()) return false;
        BluetoothGattCharacteristic characteristic = pendingNotify.remove(0);
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) return false;
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    /** Hands a notified characteristic's bytes to the callback. */
    public static void updateValueForNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (callback != null) {
            callback.onQppReceiveData(gatt, characteristic.getUuid().toString(), characteristic.getValue());
        }
    }

    /** Writes the bytes to the write characteristic found by qppEnable. */
    public static boolean qppSendData(BluetoothGatt gatt, byte[] data) {
        if (gatt == null || writeCharacteristic == null) return false;
        writeCharacteristic.setValue(data);
        return gatt.writeCharacteristic(writeCharacteristic);
    }
}
