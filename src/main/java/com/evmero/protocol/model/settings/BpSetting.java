/*
 * Empty class with no fields or methods.
 */
package com.evmero.protocol.model.settings;

public class BpSetting {
}
