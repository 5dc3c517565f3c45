/*
 * Plain holder for one SPO2H result: a status from SPO2HOperate.SPO2HStatus, a device status and
 * an integer value, with getters, setters and a toString that prints all three fields.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.operate.SPO2HOperate;

public class SPO2HData {


    private SPO2HOperate.SPO2HStatus spState;
    private EDeviceStatus deviceState;
    /**
     * Stored as given: setValue applies no range check, and the field stays 0 until it is set.
     */
    private int value;

    public SPO2HOperate.SPO2HStatus getSpState() {
        return spState;
    }

    public void setSpState(SPO2HOperate.SPO2HStatus spState) {
        this.spState = spState;
    }

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SPO2HData{" +
                "spState=" + spState +
                ", deviceState=" + deviceState +
                ", value=" + value +
                '}';
    }
}
