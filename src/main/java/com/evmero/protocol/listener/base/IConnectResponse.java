package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface IConnectResponse {
    /**
     * code 0 is connected; isOadModel is true when the device is in firmware-upgrade mode.
     */
    void connectState(int code, BleGattProfile profile, boolean isOadModel);
}
