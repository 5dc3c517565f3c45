/*
 * Empty class that declares no fields or methods.
 */
package com.evmero.protocol.model.datas;

public class PersonInfoData {
}
