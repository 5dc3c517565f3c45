/*
 * Subclass of VPOperateAbstarct that declares no members.
 */
package com.evmero.protocol.operate;

import com.evmero.protocol.VPOperateAbstarct;

public class FindDeviceOperater extends VPOperateAbstarct {
}
