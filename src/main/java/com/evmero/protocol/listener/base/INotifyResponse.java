package com.evmero.protocol.listener.base;

public interface INotifyResponse {
    /**
     * state 0 is listening; other commands can go out from then on.
     */
    void notifyState(int state);
}
