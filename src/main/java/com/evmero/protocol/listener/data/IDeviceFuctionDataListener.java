/*
 * One callback handing over a FunctionDeviceSupportData of fifteen function statuses and three
 * counts.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;

public interface IDeviceFuctionDataListener extends IListener {
    void onFunctionSupportDataChange(FunctionDeviceSupportData functionSupport);
}
