package com.evmero.protocol.listener.base;

/**
 * What every data listener is, so that an operate can take any of them.
 */
public interface IListener {
}
