/*
 * Reads and writes the device's custom settings: unit system, 12/24-hour clock and two automatic
 * detection switches. readCustomSetting sends a fixed read command, and changeCustomSetting builds
 * a six-byte write command from a CustomSetting. The device's reply comes back through handler,
 * which decodes the same byte positions into a CustomSettingData for the listener. The byte fields
 * hold the codes used both to build commands and to decode replies.
 */
package com.evmero.protocol.operate;

import android.support.annotation.Nullable;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.util.VPLogger;

public class CustomOprate extends VPOperateAbstarct {
    @Override
    public void readCustomSetting(BluetoothClient mClient, String mac,BleWriteResponse bleWriteResponse) {
        VPLogger.i("个性化设置-公英制/时制(12/24)/5分钟测量开关(心率/血压)-读取");
        super.send(VPProfile.CUSTOM_SETTING_READ, mClient, mac,bleWriteResponse);
    }

    @Override
    public void changeCustomSetting(BluetoothClient mClient, String mac,BleWriteResponse bleWriteResponse, CustomSetting customSetting) {
        VPLogger.i("个性化设置-公英制/时制(12/24)/5分钟测量开关(心率/血压)-设置");
        super.send(getCustomCmd(customSetting), mClient, mac,bleWriteResponse);
    }

    byte setting = 0x01;
    byte read = 0x02;

    byte noThisFunction = 0x01;
    byte merticSystem = 0x01;
    byte englishSystem = 0x02;

    byte is24Hour = 0x01;
    byte is12Hour = 0x02;

    byte open = 0x01;
    byte close = 0x02;


    ICustomSettingDataListener customSettingDataListener;

    /**
     * The cast throws ClassCastException for a listener of another type. This overload must run
     * before the one-argument handler, which calls the stored listener and would otherwise meet a
     * null reference.
     */
    @Override
    public void handler(byte[] value, IListener customSettingDataListener) {
        this.customSettingDataListener = (ICustomSettingDataListener) customSettingDataListener;
        handler(value);
    }

    @Override
    public void handler(byte[] value) {
        // The inherited handler runs first; then the reply is decoded and passed to
        // OnSettingDataChange. The listener is called even for a short reply, with status UNKONW.
        super.handler(value);
        CustomSettingData customSettingData = getCustomSettingData(value);
        customSettingDataListener.OnSettingDataChange(customSettingData);
    }

    public enum DCStatus {
        FAIL,
        SETTING_SUCCESS,
        READ_SUCCESS,
        UNKONW;
    }

    @Nullable
    private CustomSettingData getCustomSettingData(byte[] value) {
        CustomSettingData customSettingData = new CustomSettingData();
        // Replies shorter than six bytes are marked UNKONW, and every other field stays as the
        // CustomSettingData constructor left it.
        if (value.length < 6) {
            customSettingData.setStatus(DCStatus.UNKONW);
        } else {
            byte oprate = value[1];
            byte unitSystem = value[2];
            byte hourSystem = value[3];
            byte heartOpen = value[4];
            byte bpOpen = value[5];
            // Byte 1 equal to 2 marks a read reply and 1 marks a write reply; any other value
            // leaves the status unset.
            if (oprate == read) {
                customSettingData.setStatus(DCStatus.READ_SUCCESS);
            } else if (oprate == setting) {
                customSettingData.setStatus(DCStatus.SETTING_SUCCESS);
            }
            // A unit byte of 1 matches this first branch, giving haveMetricSystem false and
            // metricSystemValue true. A byte of 2 gives haveMetricSystem false, and other values
            // change nothing.
            if (unitSystem == noThisFunction) {
                customSettingData.setHaveMetricSystem(false);
                customSettingData.setMetricSystemValue(true);
            } else if (unitSystem == merticSystem) {
                customSettingData.setHaveMetricSystem(true);
            } else if (unitSystem == englishSystem) {
                customSettingData.setHaveMetricSystem(false);
            }
            if (hourSystem == is12Hour) {
                customSettingData.setIs24Hour(false);
            } else if (hourSystem == is24Hour) {
                customSettingData.setIs24Hour(true);
            }
            if (heartOpen == open) {
                customSettingData.setOpenAutoHeartDetect(true);
            } else if (heartOpen == close) {
                customSettingData.setOpenAutoHeartDetect(false);
            }
            if (bpOpen == open) {
                customSettingData.setOpenAutoBpDetect(true);
            } else if (bpOpen == close) {
                customSettingData.setOpenAutoBpDetect(false);
            }
        }

        return customSettingData;
    }

    private byte[] getCustomCmd(CustomSetting customSetting) {
        // Starts from metric, 24-hour and both switches on, then overrides each byte whose setting
        // is false. Example: metric off, 24-hour on, heart on and bp off gives 0xB8, 1, 2, 1, 1,
        // 2.
        byte[] cmd = new byte[]{(byte) 0xB8, setting, merticSystem, is24Hour, open, open};
        if (customSetting.isMetricSystem() == false) {
            cmd[2] = englishSystem;
        }
        if (customSetting.is24Hour() == false) {
            cmd[3] = is12Hour;
        }
        if (customSetting.isOpenAutoHeartDetect() == false) {
            cmd[4] = close;
        }
        if (customSetting.isOpenAutoBpDetect() == false) {
            cmd[5] = close;
        }
        return cmd;
    }
}
