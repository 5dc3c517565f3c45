package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;

/**
 * onBluetoothStateChanged(openOrClosed): true when Bluetooth is switched on. The manager hands it
 * to the BLE client as it is.
 */
public interface IABluetoothStateListener extends BluetoothStateListener {
}
