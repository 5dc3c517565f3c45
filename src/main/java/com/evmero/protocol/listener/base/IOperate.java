/*
 * send takes bytes, client, mac and write response; handler takes a notified packet.
 */
package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

public interface IOperate {

    int send(byte[] value, BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse);

    void handler(byte[] value);
}
