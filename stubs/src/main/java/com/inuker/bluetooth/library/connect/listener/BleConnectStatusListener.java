package com.inuker.bluetooth.library.connect.listener;

/**
 * Stand-in for the BLE library's connection listener: Constants.STATUS_CONNECTED or
 * STATUS_DISCONNECTED for a mac.
 */
public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
