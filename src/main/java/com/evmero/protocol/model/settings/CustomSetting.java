/*
 * Four on/off options (metric units, 24-hour clock, automatic heart detection and automatic
 * blood-pressure detection), set once by the constructor and read through getters. Unlike
 * CustomSettingData, it has no status and no separate haveMetricSystem flag.
 */
package com.evmero.protocol.model.settings;

public class CustomSetting {
    private boolean isMetricSystem;
    private boolean is24Hour;
    private boolean isOpenAutoHeartDetect;
    private boolean isOpenAutoBpDetect;

    /**
     * The four boolean arguments are positional, and swapping two of them still compiles. Keep the
     * order metric, 24-hour, heart, blood pressure.
     */
    public CustomSetting(boolean isMetricSystem, boolean is24Hour, boolean isOpenAutoHeartDetect, boolean isOpenAutoBpDetect) {
        this.isMetricSystem = isMetricSystem;
        this.is24Hour = is24Hour;
        this.isOpenAutoHeartDetect = isOpenAutoHeartDetect;
        this.isOpenAutoBpDetect = isOpenAutoBpDetect;
    }

    public boolean isMetricSystem() {
        return isMetricSystem;
    }

    public boolean is24Hour() {
        return is24Hour;
    }

    public boolean isOpenAutoHeartDetect() {
        return isOpenAutoHeartDetect;
    }

    public boolean isOpenAutoBpDetect() {
        return isOpenAutoBpDetect;
    }

    @Override
    public String toString() {
        return "CustomSetting{" +
                "isMetricSystem=" + isMetricSystem +
                ", is24Hour=" + is24Hour +
                ", isOpenAutoHeartDetect=" + isOpenAutoHeartDetect +
                ", isOpenAutoBpDetect=" + isOpenAutoBpDetect +
                '}';
    }
}
