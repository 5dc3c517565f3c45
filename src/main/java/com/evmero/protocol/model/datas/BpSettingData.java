/*
 * Mutable holder for the band's blood-pressure settings, handed to
 * IBPSettingDataListener.onDataChange. Its model uses the same EBPDetectModel enum that
 * startDetectBP and stopDetectBP take.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EOprateStauts;

public class BpSettingData {

    /**
     * Both enum fields stay null until set, and both pressures stay 0; the setters accept any
     * value.
     */
    private EOprateStauts status;
    private EBPDetectModel model;
    private int highPressure;
    private int lowPressure;

    public EOprateStauts getStatus() {
        return status;
    }

    public void setStatus(EOprateStauts status) {
        this.status = status;
    }

    public EBPDetectModel getModel() {
        return model;
    }

    public void setModel(EBPDetectModel model) {
        this.model = model;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    /**
     * Lists all four fields, null enums included.
     */
    @Override
    public String toString() {
        return "BpSettingData{" +
                "status=" + status +
                ", model=" + model +
                ", highPressure=" + highPressure +
                ", lowPressure=" + lowPressure +
                '}';
    }
}
