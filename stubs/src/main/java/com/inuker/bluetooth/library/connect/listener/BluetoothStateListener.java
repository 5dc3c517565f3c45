package com.inuker.bluetooth.library.connect.listener;

/**
 * Stand-in for the BLE library's Bluetooth switch listener: true when switched on.
 */
public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean openOrClosed);
}
