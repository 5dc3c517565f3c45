/*
 * Mutable pair of a heart reading's int value and its HeartOperater.HeartStatus, filled through
 * setters. data stays 0 and heartStatus stays null until they are set.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.operate.HeartOperater;

public class HeartData {

    private int data;
    private HeartOperater.HeartStatus heartStatus;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public HeartOperater.HeartStatus getHeartStatus() {
        return heartStatus;
    }

    public void setHeartStatus(HeartOperater.HeartStatus heartStatus) {
        this.heartStatus = heartStatus;
    }

    @Override
    public String toString() {
        return "HeartData{" +
                "data=" + data +
                ", heartStatus=" + heartStatus +
                '}';
    }
}
