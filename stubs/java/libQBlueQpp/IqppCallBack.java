// Stand-in for Quintic libQBlueQpp (QPP data transfer over BLE, not served here): only the members this app calls, written from its callers.
package libQBlueQpp;

import android.bluetooth.BluetoothGatt;

public interface IqppCallBack {
    /** Bytes notified by the device on the characteristic with the given uuid. */
    void onQppReceiveData(BluetoothGatt gatt, String characteristicUuid, byte[] data);
}
