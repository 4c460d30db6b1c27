/*
 * Turns Bluetooth adapter state broadcasts into a single on/off callback. Only the fully-on and
 * fully-off states are passed on, and every other state is ignored.
 */
package com.drasano.bluetoothlibrary;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听蓝牙开关
 */
public class BluetoothListenerReceiver extends BroadcastReceiver {

    /**
     * Receives true when the adapter has turned on and false when it has turned off.
     */
    public interface OnBluetoothState {
        void isOpen(boolean available);
    }

    private final OnBluetoothState state;

    public BluetoothListenerReceiver(OnBluetoothState state) {
        this.state = state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the state extra falls back to ERROR, which matches neither branch
        // and is dropped, just like the turning-on and turning-off states.
        int value = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (value == BluetoothAdapter.STATE_ON) {
            state.isOpen(true);
        } else if (value == BluetoothAdapter.STATE_OFF) {
            state.isOpen(false);
        }
    }
}
