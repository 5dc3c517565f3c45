/*
 * Assembles a device's feature-support record from two notification packets and hands the same
 * accumulated object to the listener after each one. The byte at index 0x13 (19) holds the packet
 * number. Packet 1 discards any earlier record and starts a new one, while packet 2 adds its
 * fields to the record left by packet 1, so the pair should arrive in that order. The two-argument
 * handler stores the listener, then the one-argument handler parses and notifies.
 */
package com.evmero.protocol.operate;

import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * 蓝牙发送设备信息
 */
public class DeviceFunctionOperater extends VPOperateAbstarct
{
	/**
	 * Kept between calls so that packet 2 completes what packet 1 began; it is replaced only when
	 * a packet numbered 1 arrives or none exists yet.
	 */
	FunctionDeviceSupportData functionSupports;
	/**
	 * Notified on every packet, so the two-argument handler must have stored it before the
	 * one-argument handler runs.
	 */
	IDeviceFuctionDataListener deviceFuctionDataListener;

	/********** OVERRIDE **************/

	@Override
	public void handler(byte[] value, IListener deviceFuctionDataListener)
	{
		
		this.deviceFuctionDataListener = (IDeviceFuctionDataListener) deviceFuctionDataListener;
		handler(value);
	}

	@Override
	public void handler(byte[] value)
	{
		// 第20字节为包序号，第一包时重新创建数据
		int column = 0x13;
		// Packet 1 drops the previous record so flags from an earlier exchange do not carry over;
		// the null check below then creates a fresh one.
		if (value[column] == 0x01)
		{
			functionSupports = null;
		}
		if (functionSupports == null)
		{
			functionSupports = new FunctionDeviceSupportData();
		}
		getFunctionDatas(value);

		// Runs after every packet, so after a packet 1 on a fresh record the listener sees the
		// countdown, watch-day and contact-length fields still unset.
		deviceFuctionDataListener.onFunctionSupportDataChange(functionSupports);

	}

	private void getFunctionDatas(byte[] value)
	{
		if (value.length < 20)
		{
			return;
		}
		int code = 0x13;
		byte check_success = 0x01;
		byte check_fail = 0x00;
		// Packet 2 reads offsets 1 to 3 (0x13 minus 18, 17 and 16): a countdown flag, the
		// watch-day count and the contact message length.
		if (value[code] == 0x02)
		{
			byte countDownFuction = value[code - 18];
			byte originDataDay = value[code - 17];
			int[] datas = VpBleByteUtil.byte2HexToIntArr(value);
			// Lengths are taken from the int array rather than the raw byte; the watch-day byte at
			// index 2 is likewise tested as a byte but stored from the array.
			int contactMsgLength = datas[code - 16];
			functionSupports.setContactMsgLength(contactMsgLength);
			// Only exactly 0x01 counts as support and any other value gives UNSUPPORT; every flag
			// in packet 1 follows the same rule except heart detection.
			if (countDownFuction == check_success)
			{
				functionSupports.setCountDown(EFunctionStatus.SUPPORT);
			}
			else
			{
				functionSupports.setCountDown(EFunctionStatus.UNSUPPORT);
			}
			// A zero watch-day byte leaves whatever value the record already held.
			if (originDataDay == check_fail)
			{
			}
			else
			{
				int dataDay = datas[code - 17];
				functionSupports.setWathcDay(dataDay);
			}
		}
		else
		{
			// First packet: byte offsets from 0x13 give bp 1, drink 2, long seat 3, WeChat sport
			// 5, camera 6, fatigue 7, oxygen 8, message length 9, heart warning 10, women 12,
			// screen light 13, new km calc 15, angio adjuster 16, multi alarm 17, heart detect 18.
			// Bytes 4, 11 and 14 are not read.
			byte bpFuction = value[code - 18];
			byte drinkFuction = value[code - 17];
			byte longseatFuction = value[code - 16];
			byte wechatSportFuction = value[code - 14];
			byte cameraFuction = value[code - 13];
			byte fatigueFunction = value[code - 12];
			byte oxygenFunction = value[code - 11];
			int[] datas = VpBleByteUtil.byte2HexToIntArr(value);
			int allMsgLength = datas[code - 10];
			byte heartWarningFuction = value[code - 9];
			byte womenFuction = value[code - 7];
			byte screenLightFuction = value[code - 6];
			byte kmIsNewFuction = value[code - 4];
			byte angioAdjusterFuction = value[code - 3];
			byte multiAlarm = value[code - 2];
			byte heartDetect = value[code - 1];
			// Heart detection is read the other way round: 0x00 gives SUPPORT and any other value
			// UNSUPPORT.
			if (heartDetect == check_fail)
			{
				functionSupports.setHeartDetect(EFunctionStatus.SUPPORT);
			}
			else
			{
				functionSupports.setHeartDetect(EFunctionStatus.UNSUPPORT);
			}
			// Total message length is written only when its byte at index 9 is nonzero; zero keeps
			// the record's existing value.
			if (value[code - 10] == check_fail)
			{
			}
			else
			{
				functionSupports.setAllMsgLength(allMsgLength);
			}
			// For example, a packet with value[1] = 0x01 and value[2] = 0x00 sets blood pressure
			// to SUPPORT and drink to UNSUPPORT.
			if (bpFuction == check_success)
			{
				functionSupports.setBp(EFunctionStatus.SUPPORT);
			}
			else
			{
				functionSupports.setBp(EFunctionStatus.UNSUPPORT);
			}
			if (drinkFuction == check_success)
			{
				functionSupports.setDrink(EFunctionStatus.SUPPORT);
			}
			else
			{
				functionSupports.setDrink(EFunctionStatus.UNSUPPORT);
			}
			if (longseatFuction == check_success)
			{
				functionSupports.setLongseat(EFunctionStatus.SUPPORT);
			}
			else
			{
				functionSupports.setLongseat(EFunctionStatus.UNSUPPORT);
			}
			if (heartWarningFuction == check_success)
			{
				functionSupports.setHeartWaring(EFunctionStatus.SUPPORT);
			}
			else
			{
				functionSupports.setHeartWaring(EFunctionStatus.UNSUPPORT);
			}
			if (wechatSportFuction == check_success)
			{
				functionSupports.setWeChatSport(EFunctionStatus.SUPPORT);
			}
			else
			{
				functionSupports.setWeChatSport(EFunctionStatus.UNSUPPORT);
			}
			if (cameraFuction == check_success)
			{
				functionSupports.setCamera(EFunctionStatus.SUPPORT);
			}
			else
			{
				functionSupports.setCamera(EFunctionStatus.UNSUPPORT);
			}

			if (fatigueFunction == check_success)
			{
				functionSupports.setFatigue(EFunctionStatus.SUPPORT);

			}
			else
			{
				functionSupports.setFatigue(EFunctionStatus.UNSUPPORT);
			}

			if (oxygenFunction == check_success)
			{
				functionSupports.setSpo2H(EFunctionStatus.SUPPORT);

			}
			else
			{
				functionSupports.setSpo2H(EFunctionStatus.UNSUPPORT);
			}
			if (womenFuction == check_success)
			{
				functionSupports.setWomen(EFunctionStatus.SUPPORT);

			}
			else
			{
				functionSupports.setWomen(EFunctionStatus.UNSUPPORT);
			}
			if (angioAdjusterFuction == check_success)
			{
				functionSupports.setAngioAdjuster(EFunctionStatus.SUPPORT);

			}
			else
			{
				functionSupports.setAngioAdjuster(EFunctionStatus.UNSUPPORT);
			}
			if (multiAlarm == check_success)
			{
				functionSupports.setAlarm2(EFunctionStatus.SUPPORT);

			}
			else
			{
				functionSupports.setAlarm2(EFunctionStatus.UNSUPPORT);
			}
			if (screenLightFuction == check_success)
			{
				functionSupports.setScreenLight(EFunctionStatus.SUPPORT);

			}
			else
			{
				functionSupports.setScreenLight(EFunctionStatus.UNSUPPORT);
			}
			if (kmIsNewFuction == check_success)
			{
				functionSupports.setNewCalcSport(EFunctionStatus.SUPPORT);

			}
			else
			{
				functionSupports.setNewCalcSport(EFunctionStatus.UNSUPPORT);
			}

		}
	}
}
