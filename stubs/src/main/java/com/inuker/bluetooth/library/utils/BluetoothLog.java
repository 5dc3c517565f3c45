package com.inuker.bluetooth.library.utils;

import android.util.Log;

/**
 * Stand-in for the BLE library's log.
 */
public class BluetoothLog {
    public static void i(String msg) {
        Log.i("BluetoothLog", msg);
    }
}
