/*
 * Starts and stops SpO2 detection on the band and parses each reply into an SPO2HData for an
 * ISPO2HDataListener. Start and stop only write their VPProfile commands through the base send.
 * Replies come in through handler(byte[], IListener), which stores the listener before parsing.
 * The one-argument handler reuses the stored listener, so it throws NullPointerException if it is
 * called first.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISPO2HDataListener;
import com.evmero.protocol.model.datas.SPO2HData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * @Description:血氧解析
 */
public class SPO2HOperate extends VPOperateAbstarct {
	/**
	 * Null until the two-argument handler first runs.
	 */
	ISPO2HDataListener spo2HDataListener;

	public enum SPO2HStatus {// 血氧测试状态
		/**
		 * UNKONW is not in the lookup table that getSpo2HData uses, so it is produced only for a
		 * state byte of 3 or more.
		 */
		NOT_SUPPORT, CLOSE, OPEN, UNKONW
	};

	/********** OVERRIDE **************/

	@Override
	public void startDetectSPO2H(BluetoothClient mClient, String mac,
			BleWriteResponse bleWriteResponse) {
		VPLogger.i("血氧操作-读取");
		super.send(VPProfile.SPO2H_READ_START, mClient, mac, bleWriteResponse);
	}

	@Override
	public void stopDetectSPO2H(BluetoothClient mClient, String mac,
			BleWriteResponse bleWriteResponse) {
		VPLogger.i("血氧操作-结束");
		super.send(VPProfile.SPO2H_READ_STOP, mClient, mac, bleWriteResponse);
	}

	@Override
	public void handler(byte[] value, IListener spo2HDataListener) {
		// The cast throws ClassCastException if the listener is not an ISPO2HDataListener.
		this.spo2HDataListener = (ISPO2HDataListener) spo2HDataListener;
		handler(value);
	}

	@Override
	public void handler(byte[] value) {
		spo2HDataListener.onDataChange(getSpo2HData(value));
	}

	/********** GET **************/
	public SPO2HData getSpo2HData(byte[] value) {
		SPO2HData spo2HData = new SPO2HData();
		// Fewer than 4 bytes returns an SPO2HData with default fields and no parsing.
		if (value.length < 4) {
			return spo2HData;
		}
		// Layout: byte 1 SpO2 state (0 not supported, 1 open, 2 close), byte 2 device state as
		// FatigueOperate reads it, byte 3 value.
		final int[] data10 = VpBleByteUtil.byte2HexToIntArr(value);
		// This order differs from the enum's: a byte of 1 gives OPEN and 2 gives CLOSE, so the
		// enum's ordinal cannot stand in for this table.
		SPO2HStatus[] states = {SPO2HStatus.NOT_SUPPORT, SPO2HStatus.OPEN, SPO2HStatus.CLOSE};
		spo2HData.setSpState(data10[1] < states.length ? states[data10[1]] : SPO2HStatus.UNKONW);
		EDeviceStatus[] deviceStates = EDeviceStatus.values();
		// The device byte indexes EDeviceStatus.values(): 0 is FREE, 1 is DETECT_BP, and so on up
		// to 5, DETECT_FTG. A value of 6 or more falls back to FREE, so reordering EDeviceStatus
		// changes how replies decode.
		spo2HData.setDeviceState(data10[2] < deviceStates.length ? deviceStates[data10[2]] : EDeviceStatus.FREE);
		// Byte 3 is stored as it is, even when the state byte says detection is not supported.
		spo2HData.setValue(data10[3]);
		return spo2HData;
	}
}
