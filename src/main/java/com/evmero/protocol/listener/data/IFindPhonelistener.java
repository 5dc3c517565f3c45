/*
 * One callback, findPhone, with no arguments and no data.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IFindPhonelistener extends IListener {
    void findPhone();
}
