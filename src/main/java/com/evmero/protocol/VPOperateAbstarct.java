/*
 * Supplies the base type for the per-feature watch operations. send is the one method with real
 * behavior: it writes a command's bytes to a fixed Bluetooth LE service and characteristic through
 * the caller's BluetoothClient, and the write outcome arrives through the caller's
 * BleWriteResponse. Every other method has an empty body, so a subclass only does work for the
 * hooks it overrides, and calling any other hook on it does nothing. The class holds no
 * per-instance state; the client, device MAC and response callback are passed into each call
 * rather than stored.
 */
package com.evmero.protocol;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.base.IOperate;
import com.evmero.protocol.listener.data.IAlarm2DataReadListener;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.settings.Alarm2Setting;
import com.evmero.protocol.model.settings.AlarmSetting;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.model.settings.CheckWearSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.CountDownSetting;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.HeartWaringSetting;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.model.settings.ScreenSetting;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.profile.VPProfileUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.List;

public abstract class VPOperateAbstarct implements IOperate {

    private final static String TAG = VPOperateAbstarct.class.getSimpleName();

    /**
     * Writes value unchanged as one write to the device and logs it in hex first. Success or
     * failure of the write arrives later through bleWriteResponse, not through the return value.
     */
    @Override
    public int send(byte[] value, BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {
        // The action string from getAction serves only to label the log line and does not change
        // what is sent.
        String action = VPProfileUtil.getAction(VPProfile.BATTERY_READ_UUID,value);
        BluetoothLog.i("onWrite,action="+action+",value=" + VpBleByteUtil.byte2HexForShow(value));
        // The write always targets BATTERY_SERVICE_UUID and BATTERY_CONFIG_UUID, whatever feature
        // the bytes belong to, so the meaning of the command is carried entirely inside value.
        mClient.write(mac, VPProfile.BATTERY_SERVICE_UUID,VPProfile.BATTERY_CONFIG_UUID,
                value, bleWriteResponse);
        // Returns 0 in every case and returns before the write has completed, so a failed write
        // cannot be detected from this value.
        return 0;
    }

    /**
     * The default response handler ignores the bytes, so an operation that parses device replies
     * needs to override this or the two-argument handler.
     */
    @Override
    public void handler(byte[] value) {

    }

    /**
     * Feature hooks from here down do nothing unless a subclass overrides them. Because the MAC
     * and BleWriteResponse come in with each call, one operation object can serve whichever device
     * the caller names.
     */
    public void confirmDevicePwd(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, String pwd, boolean is24Hour, DeviceTimeSetting deviceTimeSetting) {

    }

    public void settingSocialMsg(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, FunctionSocailMsgData functionSocailMsgData) {

    }

    public void readSocialMsg(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void modifyDeivcePwd(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, String newPwd) {

    }

    public void settingAlarm(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, List<AlarmSetting> alarmlist) {

    }

    public void readAlarm(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void readSportStep(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void startDetectSPO2H(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void stopDetectSPO2H(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void syncPersonInfo(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, PersonInfoData personInfoData) {

    }

    public void settingNightTurnWrist(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, boolean isOpen) {

    }

    /**
     * This overload takes a start and end time. Overriding only one of the two
     * settingNightTurnWrist variants leaves the other silently doing nothing.
     */
    public void settingNightTurnWrist(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, boolean isOpen, TimeData startTime, TimeData endTime) {

    }

    public void readNightTurnWrist(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void settingLongSeat(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, LongSeatSetting longSeatSetting) {

    }

    public void readLongSeat(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void settingHeartWarning(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, HeartWaringSetting heartWaringSetting) {

    }

    public void readHeartWarning(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void startDetectHeart(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void stopDetectHeart(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void settingFindDevice(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, boolean isOpen) {

    }

    public void readFindDevice(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void startDetectFatigue(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void stopDetectFatigue(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void readDrinkData(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void readCustomSetting(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void changeCustomSetting(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, CustomSetting customSetting) {

    }

    public void startCamera(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void stopCamera(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void startDetectBP(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, EBPDetectModel ebpDetectModel) {

    }

    public void stopDetectBP(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, EBPDetectModel ebpDetectModel) {

    }

    public void settingDetectBP(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, BpSetting bpSetting) {

    }

    public void cancelAngioAdjust(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, BpSetting bpSetting) {

    }

    public void readDetectBp(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void readBattery(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void settingDeviceLanguage(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, ELanguage eLanguage) {

    }

    public void disconnectDevice(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void enterOad(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void settingWomenState(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, WomenSetting womenSetting) {

    }

    public void readWomenState(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void settingCountDownSetting(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, CountDownSetting countDownSetting) {

    }

    /**
     * Unlike the other read hooks, this one also receives an Alarm2Setting list and an
     * IAlarm2DataReadListener besides the write callback, and the base body touches neither.
     */
    public void readMultiAlarm(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, List<Alarm2Setting> multiAlarms, IAlarm2DataReadListener multiAlarmDataListener) {

    }

    public void settingMultiAlarm(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, Alarm2Setting multiAlarm) {

    }

    public void clearMultiAlarm(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, Alarm2Setting multiAlarm) {

    }

    public void settingScreenLight(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, ScreenSetting screenSetting) {

    }

    public void readScreenLight(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {

    }

    public void setttingCheckWear(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, CheckWearSetting checkWearSetting) {

    }

    public void sendSocialMsgContent(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, ContentSetting contentSetting) {

    }

     /**
      * This is the listener-taking variant of handler. The base body ignores both the bytes and
      * the listener, so parsed results reach an IListener only through a subclass override.
      */
     public void handler(byte[] value, IListener listener) {

     }
 }
