/*
 * Mutable result of a custom-settings exchange: a CustomOprate.DCStatus plus the same four options
 * as CustomSetting, all filled through setters. It differs from CustomSetting by carrying the
 * status and by splitting metric units into two flags, haveMetricSystem and metricSystemValue.
 * Every boolean reads false and status reads null until its setter runs, so a field that was never
 * set looks the same as an explicit false.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.operate.CustomOprate;

public class CustomSettingData {

    /**
     * status is null on a fresh instance, and no DCStatus is filled in by default.
     */
    private CustomOprate.DCStatus status;
    private boolean haveMetricSystem;
    /**
     * metricSystemValue is kept apart from haveMetricSystem, and no setter changes one flag when
     * the other is set.
     */
    private boolean metricSystemValue;
    private boolean is24Hour;
    private boolean openAutoHeartDetect;
    private boolean openAutoBpDetect;

    public CustomOprate.DCStatus getStatus() {
        return status;
    }

    public void setStatus(CustomOprate.DCStatus status) {
        this.status = status;
    }

    public boolean isHaveMetricSystem() {
        return haveMetricSystem;
    }

    public void setHaveMetricSystem(boolean haveMetricSystem) {
        this.haveMetricSystem = haveMetricSystem;
    }

    public boolean isMetricSystemValue() {
        return metricSystemValue;
    }

    public void setMetricSystemValue(boolean metricSystemValue) {
        this.metricSystemValue = metricSystemValue;
    }

    public boolean is24Hour() {
        return is24Hour;
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    public boolean isOpenAutoHeartDetect() {
        return openAutoHeartDetect;
    }

    public void setOpenAutoHeartDetect(boolean openAutoHeartDetect) {
        this.openAutoHeartDetect = openAutoHeartDetect;
    }

    public boolean isOpenAutoBpDetect() {
        return openAutoBpDetect;
    }

    public void setOpenAutoBpDetect(boolean openAutoBpDetect) {
        this.openAutoBpDetect = openAutoBpDetect;
    }

    @Override
    public String toString() {
        // Prints every field: booleans as true or false, and status as its constant name or null.
        return "CustomSettingData{" +
                "status=" + status +
                ", haveMetricSystem=" + haveMetricSystem +
                ", metricSystemValue=" + metricSystemValue +
                ", is24Hour=" + is24Hour +
                ", openAutoHeartDetect=" + openAutoHeartDetect +
                ", openAutoBpDetect=" + openAutoBpDetect +
                '}';
    }
}
