package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

/**
 * Stand-in for the BLE library's notify answer: whether notify is on, then each notified packet.
 */
public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
