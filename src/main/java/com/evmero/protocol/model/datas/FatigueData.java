/*
 * Mutable holder for one fatigue result, handed to IFatigueDataListener. It pairs a FatigueOperate
 * status with a device status, a progress and a value.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.operate.FatigueOperate;

public class FatigueData {

    /**
     * Both status fields are null until set, and progress and value start at 0; no setter checks
     * its argument.
     */
    private FatigueOperate.FatigueStatus fatigueState;
    private EDeviceStatus deviceState;
    private int progress;
    private int value;

    public FatigueOperate.FatigueStatus getFatigueState() {
        return fatigueState;
    }

    public void setFatigueState(FatigueOperate.FatigueStatus fatigueState) {
        this.fatigueState = fatigueState;
    }

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Prints all four fields, nulls included.
     */
    @Override
    public String toString() {
        return "FatigueData{" +
                "fatigueState=" + fatigueState +
                ", deviceState=" + deviceState +
                ", progress=" + progress +
                ", value=" + value +
                '}';
    }
}
