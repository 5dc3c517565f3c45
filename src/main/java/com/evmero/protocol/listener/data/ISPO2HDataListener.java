/*
 * One callback, onDataChange, handing over an SPO2HData.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SPO2HData;

public interface ISPO2HDataListener extends IListener {
    void onDataChange(SPO2HData spo2HData);
}
