/*
 * Mutable holder for a single step count, which stays 0 until setStep runs.
 */
package com.evmero.protocol.model.datas;

public class SportData {

    private int step;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "SportData{" +
                "step=" + step +
                '}';
    }
}
