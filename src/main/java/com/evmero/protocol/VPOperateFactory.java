/*
 * Maps an action string to the operation object that builds and parses that feature's commands.
 * Most actions get a freshly constructed operation on every call. The blood-pressure action and
 * the device-function action instead reuse one lazily created instance held by this factory, so
 * any state inside those two survives between calls. An action not in the list falls back to a new
 * AlarmOperater.
 */
package com.evmero.protocol;

import com.evmero.protocol.operate.AlarmOperater;
import com.evmero.protocol.operate.BPModelOprate;
import com.evmero.protocol.operate.BPOperater;
import com.evmero.protocol.operate.BatteryOperater;
import com.evmero.protocol.operate.CameraOperater;
import com.evmero.protocol.operate.CheckWearOprate;
import com.evmero.protocol.operate.CountDownOprate;
import com.evmero.protocol.operate.CustomOprate;
import com.evmero.protocol.operate.DeviceFunctionOperater;
import com.evmero.protocol.operate.DrinkOperate;
import com.evmero.protocol.operate.FatigueOperate;
import com.evmero.protocol.operate.FindDeviceOperater;
import com.evmero.protocol.operate.HeartOperater;
import com.evmero.protocol.operate.HeartWarningOperate;
import com.evmero.protocol.operate.LanguageOperate;
import com.evmero.protocol.operate.LongSeatOperater;
import com.evmero.protocol.operate.NightTurnWristOperate;
import com.evmero.protocol.operate.PersonInfoOperater;
import com.evmero.protocol.operate.PwdComfirmOperater;
import com.evmero.protocol.operate.PwdModifyOperater;
import com.evmero.protocol.operate.SPO2HOperate;
import com.evmero.protocol.operate.ScreenLightOperater;
import com.evmero.protocol.operate.SocialMsgOperater;
import com.evmero.protocol.operate.SportOperater;
import com.evmero.protocol.operate.WomenOperater;

public class VPOperateFactory {

    /**
     * Holds the cached operation returned for every bp_oprate lookup on this factory; it stays
     * null until the first such lookup.
     */
    private BPOperater mBPOperater = null;

    private DeviceFunctionOperater deviceFunctionOperater = null;

     /**
      * Compares action in a fixed chain using exact, case-sensitive String.equals, and a null
      * action throws NullPointerException on the first comparison. For example, two calls with
      * alarm_oprate give two distinct AlarmOperater objects, while two calls with bp_oprate give
      * the same BPOperater.
      */
     VPOperateAbstarct createOperate(String action) {
       VPOperateAbstarct operate;
        if (action.equals("pwd_comfirm_oprate")) {
            operate = new PwdComfirmOperater();
       }else if(action.equals("pwd_modify_oprate")){
            operate = new PwdModifyOperater();
        }else if(action.equals("device_msg_oprate")){
            operate = new SocialMsgOperater();
        }else if(action.equals("device_function")){
            operate = getDeviceFunctionOperater();
        }else if(action.equals("alarm_oprate")){
            operate = new AlarmOperater();
        }else if(action.equals("heart_read_oprate")){
            operate = new HeartOperater();
        }else if(action.equals("change_watch_language_oprate")){
            operate = new LanguageOperate();
        }else if(action.equals("bp_oprate")){
            operate = getBPOperaterInstance();
        }else if(action.equals("bp_model_setting_oprate")){
            operate = new BPModelOprate();
        }else if(action.equals("take_photo_oprate")){
            operate = new CameraOperater();
        }else if(action.equals("read_current_sport_oprate")){
            operate = new SportOperater();
        }else if(action.equals("person_info_oprate")){
            operate = new PersonInfoOperater();
        }else if(action.equals("long_seat_oprate")){
            operate = new LongSeatOperater();
        }else if(action.equals("read_battery_oprate")){
            operate = new BatteryOperater();
        }else if(action.equals("night_turn_opeate")){
            operate = new NightTurnWristOperate();
        }else if(action.equals("custom_setting_oprate")){
            operate = new CustomOprate();
        }else if(action.equals("find_watch_by_phon_oprate")){
            operate = new FindDeviceOperater();
        }else if(action.equals("heart_waring_oprate")) {
            operate = new HeartWarningOperate();
        }else if(action.equals("spo2h_read_oprate")) {
            operate = new SPO2HOperate();
        }else if(action.equals("fatigue_read_oprate")) {
            operate = new FatigueOperate();
        }else if(action.equals("drink_oprate")) {
            operate = new DrinkOperate();
        }else if(action.equals("women_mense_setting_oprate")) {
            operate = new WomenOperater();
        }else if(action.equals("count_down_oprate")) {
            operate = new CountDownOprate();
        }else if(action.equals("screen_ligth_oprate")) {
            operate = new ScreenLightOperater();
        }else if(action.equals("check_wear_oprate")) {
            operate = new CheckWearOprate();
        }else{
            // An unmatched action, including a misspelled one, is not reported and silently yields
            // an alarm operation, so a typo in an action name shows up as alarm behavior.
            operate = new AlarmOperater();
        }


        return operate;
    }

    /**
     * Uses double-checked lazy creation. The null test outside the lock skips locking once the
     * instance exists, and the second test inside the lock stops two threads that both saw null
     * from building two instances.
     */
    public  BPOperater getBPOperaterInstance() {

        if (mBPOperater == null) {
            // The lock is the VPOperateFactory class object, which every factory instance and
            // getDeviceFunctionOperater also use, even though the cached field belongs to this
            // instance.
            synchronized (VPOperateFactory.class) {
                if (mBPOperater == null) {
                    mBPOperater = new BPOperater();
                }
            }
        }
        return mBPOperater;
    }

    /**
     * Follows the same lazy pattern as getBPOperaterInstance and guards deviceFunctionOperater
     * with the same class-level lock.
     */
    public DeviceFunctionOperater getDeviceFunctionOperater(){
        if(deviceFunctionOperater==null){
            synchronized (VPOperateFactory.class){
                if(deviceFunctionOperater==null){
                    deviceFunctionOperater=new DeviceFunctionOperater();
                }
            }
        }
        return deviceFunctionOperater;
    }


}
