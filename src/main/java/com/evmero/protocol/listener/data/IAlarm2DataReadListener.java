/*
 * Declares no methods and, unlike the other listeners, does not extend IListener.
 */
package com.evmero.protocol.listener.data;

public interface IAlarm2DataReadListener {
}
