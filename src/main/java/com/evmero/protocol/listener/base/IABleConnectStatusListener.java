package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;

/**
 * onConnectStatusChanged(mac, status): 16 connected, 32 disconnected. The manager hands it to the
 * BLE client as it is.
 */
public interface IABleConnectStatusListener extends BleConnectStatusListener {
}
