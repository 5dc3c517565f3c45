/*
 * Starts and stops the device's fatigue test by writing fixed commands, and turns each fatigue
 * notification into a FatigueData passed to the listener. The two-argument handler stores the
 * listener and delegates to the one-argument handler, which runs the base handling, decodes and
 * notifies. Decoding reads four one-byte fields after the leading byte and maps two of them
 * through the lookup methods below.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IFatigueDataListener;
import com.evmero.protocol.model.datas.FatigueData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * @Description:疲劳度解析
 */
public class FatigueOperate extends VPOperateAbstarct {
	/**
	 * Notified on every packet, so it must be stored by the two-argument handler before the
	 * one-argument handler runs.
	 */
	IFatigueDataListener fatigueDataListener;

	public enum FatigueStatus {// 疲劳测试状态
		NOT_SUPPORT, CLOSE, OPEN, UNKONW
	};

	/********** OVERRIDE **************/

	@Override
	public void startDetectFatigue(BluetoothClient mClient, String mac,
			BleWriteResponse bleWriteResponse) {
		VPLogger.i("疲劳度操作-读取");
		super.send(VPProfile.FATIGUE_READ_START, mClient, mac, bleWriteResponse);
	}

	@Override
	public void stopDetectFatigue(BluetoothClient mClient, String mac,
			BleWriteResponse bleWriteResponse) {
		VPLogger.i("疲劳度操作-结束");
		super.send(VPProfile.FATIGUE_READ_STOP, mClient, mac, bleWriteResponse);
	}

	@Override
	public void handler(byte[] value, IListener fatigueDataListener) {
		this.fatigueDataListener = (IFatigueDataListener) fatigueDataListener;
		handler(value);
	}

	@Override
	public void handler(byte[] value) {
		super.handler(value);
		VPLogger.i("疲劳度操作-handler");

		FatigueData fatigueData = getFtpData(value);// 疲劳度数据

		fatigueDataListener.onFatigueDataListener(fatigueData);

	}

	/********** GET **************/
	public FatigueData getFtpData(byte[] value) {
		FatigueData fatigueData = new FatigueData();
		// Packets shorter than five bytes yield an object with only default values, and the
		// listener is still notified with it.
		if (value.length < 5) {
			return fatigueData;
		}
		final int[] data10 = VpBleByteUtil.byte2HexToIntArr(value);
		// Index 1 is the test state, 2 the device state, 3 the progress and 4 the value; for
		// example, ints {0, 1, 0, 50, 3} give OPEN, FREE, progress 50 and value 3.
		fatigueData.setFatigueState(getfatigueStatusEnum(data10[1]));
		fatigueData.setDeviceState(getDeviceStatusEnum(data10[2]));

		fatigueData.setProgress(data10[3]);
		fatigueData.setValue(data10[4]);
		return fatigueData;
	}

	public FatigueStatus getfatigueStatusEnum(int fatigueStatus) {
		// Wire codes do not follow the enum order: 1 is OPEN and 2 is CLOSE, and any code other
		// than 0, 1 or 2 becomes UNKONW.
		if (fatigueStatus == 0) {
			return FatigueStatus.NOT_SUPPORT;
		} else if (fatigueStatus == 1) {
			return FatigueStatus.OPEN;
		} else if (fatigueStatus == 2) {
			return FatigueStatus.CLOSE;
		} else {
			return FatigueStatus.UNKONW;
		}
	}

	/**
	 * 设备当前状态获取
	 * 
	 * @param deviceState
	 * @return
	 */
	public EDeviceStatus getDeviceStatusEnum(int deviceState) {
		// Codes 0 to 5 map in order; any other code falls back to FREE, so an unrecognised state
		// reads the same as an idle device.
		if (deviceState == 0) {
			return EDeviceStatus.FREE;
		} else if (deviceState == 1) {
			return EDeviceStatus.DETECT_BP;
		} else if (deviceState == 2) {
			return EDeviceStatus.DETECT_HEART;
		} else if (deviceState == 3) {
			return EDeviceStatus.DETECT_AUTO_FIVE;
		} else if (deviceState == 4) {
			return EDeviceStatus.DETECT_SP;
		} else if (deviceState == 5) {
			return EDeviceStatus.DETECT_FTG;
		} else {
			return EDeviceStatus.FREE;
		}
	}

}
