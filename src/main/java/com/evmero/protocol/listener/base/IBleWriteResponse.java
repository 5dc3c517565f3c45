/*
 * Write status callback; the manager passes its code through unchanged.
 */
package com.evmero.protocol.listener.base;

public interface IBleWriteResponse {
    void onResponse(int code);
}
