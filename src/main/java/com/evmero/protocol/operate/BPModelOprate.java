/*
 * Sends the blood-pressure settings read command and turns the band's reply into a BpSettingData
 * for an IBPSettingDataListener. readDetectBp only writes VPProfile.BP_MODEL_READ through the base
 * send. The reply arrives later through handler(byte[], IListener), which stores the listener and
 * then parses. The one-argument handler reuses that stored listener, so the two-argument form must
 * run first.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.model.datas.BpSettingData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * Reads the blood-pressure settings: the mode and the pressures of the private mode.
 */
public class BPModelOprate extends VPOperateAbstarct {
    /**
     * Set by the two-argument handler and kept for later replies. It is null until that handler
     * first runs.
     */
    IBPSettingDataListener bpSettingDataListener;

    @Override
    public void readDetectBp(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {
        VPLogger.i("血压设置-读取");
        super.send(VPProfile.BP_MODEL_READ, mClient, mac, bleWriteResponse);
    }

    @Override
    public void handler(byte[] value, IListener bpSettingDataListener) {
        // The cast throws ClassCastException if the listener passed in is not an
        // IBPSettingDataListener.
        this.bpSettingDataListener = (IBPSettingDataListener) bpSettingDataListener;
        handler(value);
    }

    @Override
    public void handler(byte[] value) {
        // Throws NullPointerException if no listener has been stored yet.
        bpSettingDataListener.onDataChange(getBpSettingData(value));
    }

    private BpSettingData getBpSettingData(byte[] value) {
        BpSettingData bpSettingData = new BpSettingData();
        // A reply under 5 bytes gets status UNKNOW and nothing else.
        if (value.length < 5) {
            bpSettingData.setStatus(EOprateStauts.UNKNOW);
            return bpSettingData;
        }
        // Byte 0 is left unread. Bytes 1 to 4 carry status, mode, high pressure and low pressure.
        int[] data = VpBleByteUtil.byte2HexToIntArr(value);
        // Only a status byte of 1 counts as success; 0 or 2, for example, gives OPRATE_FAIL.
        bpSettingData.setStatus(data[1] == 1 ? EOprateStauts.OPRATE_SUCCESS : EOprateStauts.OPRATE_FAIL);
        // Only a mode byte of 1 selects PRIVATE. The two pressures are copied whatever the mode
        // and status are, even on a failed reply.
        bpSettingData.setModel(data[2] == 1 ? EBPDetectModel.DETECT_MODEL_PRIVATE : EBPDetectModel.DETECT_MODEL_PUBLIC);
        bpSettingData.setHighPressure(data[3]);
        bpSettingData.setLowPressure(data[4]);
        return bpSettingData;
    }
}
