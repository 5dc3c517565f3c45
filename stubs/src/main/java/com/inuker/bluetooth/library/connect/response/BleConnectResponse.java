package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * Stand-in for the BLE library's connect answer: the code, and the device's services when it
 * connected.
 */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
