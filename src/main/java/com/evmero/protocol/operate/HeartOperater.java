/*
 * Starts and stops live heart-rate reading with fixed commands and turns each reading packet into
 * a HeartData with a rate and a status. The two-argument handler stores the listener, then the
 * one-argument handler runs the base handling, decodes and notifies. Status is decided in priority
 * order: device busy first, then wear error, then the normal range.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

public class HeartOperater extends VPOperateAbstarct {
	private static final String TAG = HeartOperater.class.getSimpleName();
	/**
	 * Notified on every packet; it must be stored by the two-argument handler before the
	 * one-argument handler runs.
	 */
	IHeartDataListener responseListener;

	public enum HeartStatus {
		STATE_HEART_BUSY, STATE_HEART_DETECT, STATE_HEART_WEAR_ERROR, STATE_HEART_NORMAL
	};

	/********** OVERRIDE **************/
	@Override
	public void startDetectHeart(BluetoothClient mClient, String mac,
			BleWriteResponse bleWriteResponse) {
		VPLogger.i("心率操作-打开");
		super.send(VPProfile.RATE_CURRENT_READ, mClient, mac, bleWriteResponse);
	}

	@Override
	public void stopDetectHeart(BluetoothClient mClient, String mac,
			BleWriteResponse bleWriteResponse) {
		VPLogger.i("心率操作-关闭");
		super.send(VPProfile.RATE_CURRENT_CLOSE, mClient, mac,
				bleWriteResponse);
	}

	@Override
	public void handler(byte[] value, IListener responseListener) {
		this.responseListener = (IHeartDataListener) responseListener;
		handler(value);
	}

	@Override
	public void handler(byte[] value) {
		super.handler(value);

		HeartData heartData = getHeartData(value);
		responseListener.onDataChange(heartData);
	}

	/********** GET **************/

	private HeartData getHeartData(byte[] value) {
		HeartData heartData = new HeartData();
		int[] dataInt = VpBleByteUtil.byte2HexToIntArr(value);
		// Missing fields default to 0, so a one-byte packet yields rate 0 and device state 0.
		int heart = 0;
		if (dataInt.length >= 2) {
			heart = dataInt[1];
		}
		heartData.setData(heart);
		int deviceState = 0;
		if (dataInt.length >= 6) {
			deviceState = dataInt[5];
		}
		// States 1, 4 and 5 are the codes FatigueOperate.getDeviceStatusEnum maps to DETECT_BP,
		// DETECT_SP and DETECT_FTG; in those cases the rate is not classified.
		if (deviceState == 1 || deviceState == 4 || deviceState == 5) {
			heartData.setHeartStatus(HeartStatus.STATE_HEART_BUSY);
		} else {
			// Values 1 and 2 in the rate byte give STATE_HEART_WEAR_ERROR rather than being
			// treated as a rate.
			if (heart == 1 || heart == 2) {
				heartData.setHeartStatus(HeartStatus.STATE_HEART_WEAR_ERROR);
			} else {
				// Only 30 to 200 inclusive is NORMAL; 0, 3 to 29 and values above 200 leave the
				// status unset. For example, rate 72 with state 0 is NORMAL, but rate 20 gets no
				// status.
				if (30 <= heart && heart <= 200) {
					heartData.setHeartStatus(HeartStatus.STATE_HEART_NORMAL);
				}
			}
		}

		return heartData;
	}

}
