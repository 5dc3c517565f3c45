/*
 * Mutable holder, handed to IDeviceFuctionDataListener, that records an EFunctionStatus for each
 * of fifteen device functions plus three integer counts. It is plain data with no logic: each
 * field has a getter and a setter that store or return it unchanged, and toString prints all
 * eighteen fields in declaration order.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class FunctionDeviceSupportData {

    /**
     * The fifteen EFunctionStatus fields from here to countDown are null until their setters run;
     * a caller reading them should allow for null before comparing against enum constants.
     */
    private EFunctionStatus bp;
    private EFunctionStatus drink;
    private EFunctionStatus longseat;
    private EFunctionStatus weChatSport;
    private EFunctionStatus camera;
    private EFunctionStatus fatigue;
    private EFunctionStatus spo2H;
    private EFunctionStatus heartWaring;
    private EFunctionStatus women;
    private EFunctionStatus screenLight;
    private EFunctionStatus newCalcSport;
    private EFunctionStatus angioAdjuster;
    private EFunctionStatus alarm2;
    private EFunctionStatus heartDetect;
    private EFunctionStatus countDown;
    /**
     * These three ints start at 0, and no setter checks range or sign.
     */
    private int allMsgLength;
    private int contactMsgLength;
    private int wathcDay;

    public EFunctionStatus getBp() {
        return bp;
    }

    public void setBp(EFunctionStatus bp) {
        this.bp = bp;
    }

    public EFunctionStatus getDrink() {
        return drink;
    }

    public void setDrink(EFunctionStatus drink) {
        this.drink = drink;
    }

    public EFunctionStatus getLongseat() {
        return longseat;
    }

    public void setLongseat(EFunctionStatus longseat) {
        this.longseat = longseat;
    }

    public EFunctionStatus getWeChatSport() {
        return weChatSport;
    }

    public void setWeChatSport(EFunctionStatus weChatSport) {
        this.weChatSport = weChatSport;
    }

    public EFunctionStatus getCamera() {
        return camera;
    }

    public void setCamera(EFunctionStatus camera) {
        this.camera = camera;
    }

    public EFunctionStatus getFatigue() {
        return fatigue;
    }

    public void setFatigue(EFunctionStatus fatigue) {
        this.fatigue = fatigue;
    }

    public EFunctionStatus getSpo2H() {
        return spo2H;
    }

    public void setSpo2H(EFunctionStatus spo2H) {
        this.spo2H = spo2H;
    }

    public EFunctionStatus getHeartWaring() {
        return heartWaring;
    }

    public void setHeartWaring(EFunctionStatus heartWaring) {
        this.heartWaring = heartWaring;
    }

    public EFunctionStatus getWomen() {
        return women;
    }

    public void setWomen(EFunctionStatus women) {
        this.women = women;
    }

    public EFunctionStatus getScreenLight() {
        return screenLight;
    }

    public void setScreenLight(EFunctionStatus screenLight) {
        this.screenLight = screenLight;
    }

    public EFunctionStatus getNewCalcSport() {
        return newCalcSport;
    }

    public void setNewCalcSport(EFunctionStatus newCalcSport) {
        this.newCalcSport = newCalcSport;
    }

    public EFunctionStatus getAngioAdjuster() {
        return angioAdjuster;
    }

    public void setAngioAdjuster(EFunctionStatus angioAdjuster) {
        this.angioAdjuster = angioAdjuster;
    }

    public EFunctionStatus getAlarm2() {
        return alarm2;
    }

    public void setAlarm2(EFunctionStatus alarm2) {
        this.alarm2 = alarm2;
    }

    public EFunctionStatus getHeartDetect() {
        return heartDetect;
    }

    public void setHeartDetect(EFunctionStatus heartDetect) {
        this.heartDetect = heartDetect;
    }

    public EFunctionStatus getCountDown() {
        return countDown;
    }

    public void setCountDown(EFunctionStatus countDown) {
        this.countDown = countDown;
    }

    public int getAllMsgLength() {
        return allMsgLength;
    }

    public void setAllMsgLength(int allMsgLength) {
        this.allMsgLength = allMsgLength;
    }

    public int getContactMsgLength() {
        return contactMsgLength;
    }

    public void setContactMsgLength(int contactMsgLength) {
        this.contactMsgLength = contactMsgLength;
    }

    public int getWathcDay() {
        return wathcDay;
    }

    public void setWathcDay(int wathcDay) {
        this.wathcDay = wathcDay;
    }

    /**
     * Covers all eighteen fields in declaration order, so a field added later has to be added here
     * as well to appear in logs.
     */
    @Override
    public String toString() {
        return "FunctionDeviceSupportData{" +
                "bp=" + bp +
                ", drink=" + drink +
                ", longseat=" + longseat +
                ", weChatSport=" + weChatSport +
                ", camera=" + camera +
                ", fatigue=" + fatigue +
                ", spo2H=" + spo2H +
                ", heartWaring=" + heartWaring +
                ", women=" + women +
                ", screenLight=" + screenLight +
                ", newCalcSport=" + newCalcSport +
                ", angioAdjuster=" + angioAdjuster +
                ", alarm2=" + alarm2 +
                ", heartDetect=" + heartDetect +
                ", countDown=" + countDown +
                ", allMsgLength=" + allMsgLength +
                ", contactMsgLength=" + contactMsgLength +
                ", wathcDay=" + wathcDay +
                '}';
    }
}
