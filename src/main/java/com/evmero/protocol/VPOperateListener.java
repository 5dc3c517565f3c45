/*
 * Routes each incoming device reply to the single listener registered for its kind. Callers
 * register listeners through the setters and then call listener with an action string, the raw
 * reply bytes and the operate object that parses them. listener compares the action against fixed
 * strings in order and hands the bytes and the matching listener to operate.handler, which does
 * the decoding and the callback. When no string matches, or the matching listener was never set,
 * the reply is dropped, so replies that arrive before registration are lost rather than queued.
 */
package com.evmero.protocol;

import com.evmero.protocol.listener.data.IAlarmDataListener;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.listener.data.ICheckWearDataListener;
import com.evmero.protocol.listener.data.ICountDownListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IDrinkDataListener;
import com.evmero.protocol.listener.data.IFatigueDataListener;
import com.evmero.protocol.listener.data.IFindDeviceDatalistener;
import com.evmero.protocol.listener.data.IFindPhonelistener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.listener.data.IHeartWaringDataListener;
import com.evmero.protocol.listener.data.ILanguageDataListener;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.listener.data.INightTurnWristeDataListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.ISPO2HDataListener;
import com.evmero.protocol.listener.data.IScreenLightListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.listener.data.IWomenDataListener;

public class VPOperateListener {

    /**
     * Each field holds at most one listener for its kind of reply. A field stays null until its
     * setter is called, and the dispatcher skips any kind whose field is null. The fields have
     * package access, so classes in com.evmero.protocol can read them directly.
     */
    IHeartWaringDataListener heartWaringDataListener;
    IBPSettingDataListener bPSettingDataListener;
    IDeviceFuctionDataListener deviceFuctionDataListener;
    IBPDetectDataListener bPDataChangeListener;
    ISportDataListener sportDataListener;
    IPwdDataListener pwdDataListener;
    IHeartDataListener heartDataListener;
    ISocialMsgDataListener socialMsgDataListener;
    IBatteryDataListener batteryDataListener;
    ICameraDataListener cameraDataListener;
    IAlarmDataListener alarmDataListener;
    ILongSeatDataListener longSeatDataListener;
    INightTurnWristeDataListener nightTurnWristeDataListener;
    /**
     * Unlike the other listeners, this one is never passed to an operate handler; the dispatcher
     * calls its findPhone method directly and ignores the reply bytes.
     */
    IFindPhonelistener findPhoneListener;
    IFindDeviceDatalistener findDeviceDatalistener;
    IDrinkDataListener drinkDataListener;

    IPersonInfoDataListener personInfoDataListener;
    ILanguageDataListener languageDataListener;
    ICustomSettingDataListener customSettingDataListener;
    IWomenDataListener womenDataListener;
    ICountDownListener countDownListener;
    IScreenLightListener screenLightListener;
    ICheckWearDataListener checkWearDataListener;


    ISPO2HDataListener spo2HDataListener;
    IFatigueDataListener fatigueDataListener;


    /**
     * Setters replace the stored reference without any check. Calling one again swaps the
     * listener, and passing null turns off dispatch for that reply kind.
     */
    public void setCheckWearDataListener(ICheckWearDataListener checkWearDataListener) {
        this.checkWearDataListener = checkWearDataListener;
    }

    public void setScreenLightListener(IScreenLightListener screenLightListener) {
        this.screenLightListener = screenLightListener;
    }

    public void setCountDownListener(ICountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void setWomenDataListener(IWomenDataListener womenDataListener) {
        this.womenDataListener = womenDataListener;
    }

    public void setSocialMsgDataListener(ISocialMsgDataListener socialMsgDataListener) {
        this.socialMsgDataListener = socialMsgDataListener;
    }

    public void setPwdDataListener(IPwdDataListener pwdDataListener) {
        this.pwdDataListener = pwdDataListener;
    }

    public void setDeviceFuctionDataListener(IDeviceFuctionDataListener deviceFuctionDataListener) {
        this.deviceFuctionDataListener = deviceFuctionDataListener;
    }


    public void setHeartDataListener(IHeartDataListener heartDataListener) {
        this.heartDataListener = heartDataListener;
    }
    public void setbPDataChangeListener(IBPDetectDataListener bPDataChangeListener) {
        this.bPDataChangeListener = bPDataChangeListener;
    }
    public void setbPSettingDataListener(IBPSettingDataListener bPSettingDataListener) {
        this.bPSettingDataListener = bPSettingDataListener;
    }
    public void setSportDataListener(ISportDataListener sportDataListener) {
        this.sportDataListener = sportDataListener;
    }

    public void setBatteryDataListener(IBatteryDataListener batteryDataListener) {
        this.batteryDataListener = batteryDataListener;
    }

    public void setPersonInfoDataListener(IPersonInfoDataListener personInfoDataListener) {
        this.personInfoDataListener = personInfoDataListener;
    }

    public void setCameraDataListener(ICameraDataListener cameraDataListener) {
        this.cameraDataListener = cameraDataListener;
    }

    public void setAlarmDataListener(IAlarmDataListener alarmDataListener) {
        this.alarmDataListener = alarmDataListener;
    }

    public void setLongSeatDataListener(ILongSeatDataListener longSeatDataListener) {
        this.longSeatDataListener = longSeatDataListener;
    }

    public void setLanguageDataListener(ILanguageDataListener languageDataListener) {
        this.languageDataListener = languageDataListener;
    }

    public void setNightTurnWristeDataListener(INightTurnWristeDataListener nightTurnWristeDataListener) {
        this.nightTurnWristeDataListener = nightTurnWristeDataListener;
    }

    public void setCustomSettingDataListener(ICustomSettingDataListener customSettingDataListener) {
        this.customSettingDataListener = customSettingDataListener;
    }

    public void setFindDeviceDatalistener(IFindDeviceDatalistener findDeviceDatalistener) {
        this.findDeviceDatalistener = findDeviceDatalistener;
    }

    public void setHeartWaringDataListener(IHeartWaringDataListener heartWaringDataListener) {
        this.heartWaringDataListener = heartWaringDataListener;
    }

    public void setSpo2HDataListener(ISPO2HDataListener spo2HDataListener) {
        this.spo2HDataListener = spo2HDataListener;
    }

    public void setFatigueDataListener(IFatigueDataListener fatigueDataListener) {
        this.fatigueDataListener = fatigueDataListener;
    }

    public void setDrinkDataListener(IDrinkDataListener drinkDataListener) {
        this.drinkDataListener = drinkDataListener;
    }

    public void setFindPhoneListener(IFindPhonelistener findPhoneListener) {
        this.findPhoneListener = findPhoneListener;
    }

    /**
     * Dispatches one reply: action selects the listener, value is the raw reply, and operate is
     * the parser that decodes value and calls back the listener. action must not be null, because
     * equals is called on it. value and operate are not read here, but operate must be non-null
     * whenever any matched branch other than find-phone runs.
     */
    public void listener(String action, byte[] value, VPOperateAbstarct operate) {
        // Branches are tried top to bottom and at most one runs. If the action string matches but
        // its listener is null, the condition fails and the remaining comparisons are tried. No
        // two branches share a string, so the call then does nothing.
        if (action.equals("pwd_comfirm_oprate") && pwdDataListener != null) {
            operate.handler(value, pwdDataListener);
        } else if (action.equals("device_function") && deviceFuctionDataListener != null) {
            operate.handler(value, deviceFuctionDataListener);
        } else if (action.equals("device_msg_oprate") && socialMsgDataListener != null) {
            operate.handler(value, socialMsgDataListener);
        } else if (action.equals("pwd_modify_oprate") && pwdDataListener != null) {
            operate.handler(value, pwdDataListener);
        } else if (action.equals("heart_read_oprate") && heartDataListener != null) {
            operate.handler(value, heartDataListener);
        } else if (action.equals("bp_oprate") && bPDataChangeListener != null) {
            operate.handler(value, bPDataChangeListener);
        } else if (action.equals("bp_model_setting_oprate") && bPSettingDataListener != null) {
            operate.handler(value, bPSettingDataListener);
        } else if (action.equals("read_current_sport_oprate") && sportDataListener != null) {
            operate.handler(value, sportDataListener);
        } else if (action.equals("read_battery_oprate") && batteryDataListener != null) {
            operate.handler(value, batteryDataListener);
        } else if (action.equals("take_photo_oprate") && cameraDataListener != null) {
            operate.handler(value, cameraDataListener);
        } else if (action.equals("alarm_oprate") && alarmDataListener != null) {
            operate.handler(value, alarmDataListener);
        } else if (action.equals("person_info_oprate") && personInfoDataListener != null) {
            operate.handler(value, personInfoDataListener);
        } else if (action.equals("long_seat_oprate") && longSeatDataListener != null) {
            operate.handler(value, longSeatDataListener);
        } else if (action.equals("change_watch_language_oprate") && languageDataListener != null) {
            operate.handler(value, languageDataListener);
        } else if (action.equals("night_turn_opeate") && nightTurnWristeDataListener != null) {
            operate.handler(value, nightTurnWristeDataListener);
        } else if (action.equals("custom_setting_oprate") && customSettingDataListener != null) {
            operate.handler(value, customSettingDataListener);
        } else if (action.equals("find_watch_by_phon_oprate") && findDeviceDatalistener != null) {
            // The watch-finding request decoded here runs the opposite way from
            // find_phone_by_watch_operate below: this reply is parsed by operate and delivered to
            // findDeviceDatalistener, while the other skips decoding.
            operate.handler(value, findDeviceDatalistener);
        } else if (action.equals("heart_waring_oprate") && heartWaringDataListener != null) {
            operate.handler(value, heartWaringDataListener);
        } else if (action.equals("spo2h_read_oprate") && spo2HDataListener != null) {
            operate.handler(value, spo2HDataListener);
        } else if (action.equals("fatigue_read_oprate") && fatigueDataListener != null) {
            operate.handler(value, fatigueDataListener);
        } else if (action.equals("drink_oprate") && drinkDataListener != null) {
            operate.handler(value, drinkDataListener);
        } else if (action.equals("find_phone_by_watch_operate") && findPhoneListener != null) {
            findPhoneListener.findPhone();
        } else if (action.equals("women_mense_setting_oprate") && womenDataListener != null) {
            operate.handler(value, womenDataListener);
        } else if (action.equals("count_down_oprate") && countDownListener != null) {
            operate.handler(value, countDownListener);
        } else if (action.equals("screen_ligth_oprate") && screenLightListener != null) {
            operate.handler(value, screenLightListener);
        } else if (action.equals("check_wear_oprate") && checkWearDataListener != null) {
            operate.handler(value, checkWearDataListener);
        }
    }
}
