package com.inuker.bluetooth.library.connect.response;

/**
 * Stand-in for the BLE library's write answer: Constants.REQUEST_SUCCESS or a failure code.
 */
public interface BleWriteResponse {
    void onResponse(int code);
}
