/*
 * Sends the disconnect and language-change commands, and decodes the device's reply to a language
 * change into a LanguageData for the listener. The two-argument handler stores the listener and
 * delegates to the one-argument handler, which decodes and notifies. The reply carries a result
 * byte at index 1 and the current language at index 2.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILanguageDataListener;
import com.evmero.protocol.model.datas.LanguageData;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.profile.VPProfile;

public class LanguageOperate extends VPOperateAbstarct {
	/**
	 * Stored by the two-argument handler and called on every reply.
	 */
	ILanguageDataListener languageDataListener;

	/********** OVERRIDE **************/

	@Override
	public void disconnectDevice(BluetoothClient mClient, String mac,
			BleWriteResponse bleWriteResponse) {
		super.send(VPProfile.DISCONNECT_WATCH, mClient, mac, bleWriteResponse);
	}

	@Override
	public void settingDeviceLanguage(BluetoothClient mClient, String mac,
			BleWriteResponse bleWriteResponse, ELanguage languagType) {
		// Starts as the Chinese command, so any language other than CHINA or ENGLISH falls through
		// the default case and still sends the Chinese command.
		byte[] cmd = VPProfile.CHANGE_WATCH_LANGUAGE_ZH;
		switch (languagType) {
		case CHINA:
			cmd = VPProfile.CHANGE_WATCH_LANGUAGE_ZH;
			break;
		case ENGLISH:
			cmd = VPProfile.CHANGE_WATCH_LANGUAGE_EN;
			break;
		default:
			break;
		}
		super.send(cmd, mClient, mac, bleWriteResponse);
	}

	@Override
	public void handler(byte[] value, IListener languageDataListener) {
		this.languageDataListener = (ILanguageDataListener) languageDataListener;
		handler(value);
	}

	@Override
	public void handler(byte[] value)
	{
		LanguageData languageData = handlerChangeLanguage(value);
		languageDataListener.onLanguageDataChange(languageData);
	}

	/********** HANDLER **************/
	private LanguageData handlerChangeLanguage(byte[] value) {
		LanguageData languageData = new LanguageData();
		// Replies shorter than three bytes are reported as UNKNOW with no language set, and the
		// listener still receives them.
		if (value.length < 3) {
			languageData.setStauts(EOprateStauts.UNKNOW);
			return languageData;
		}
		byte oprate = value[1];
		byte language = value[2];
		// Only 0x00 (fail) and 0x01 (success) are recognised; any other result byte gives UNKNOW.
		if (oprate == 0x00) {
			languageData.setStauts(EOprateStauts.OPRATE_FAIL);
		} else if (oprate == 0x01) {
			languageData.setStauts(EOprateStauts.OPRATE_SUCCESS);

		} else {
			languageData.setStauts(EOprateStauts.UNKNOW);
		}

		// For example, a reply {0x00, 0x01, 0x01} reads as success with ENGLISH, while a language
		// byte of 0x02 gives UNKONW.
		if (language == 0x00) {
			languageData.setLanguage(ELanguage.CHINA);

		} else if (language == 0x01) {
			languageData.setLanguage(ELanguage.ENGLISH);

		} else {
			languageData.setLanguage(ELanguage.UNKONW);
		}

		return languageData;

	}
}
