/*
 * Sends the current-step read command and turns the watch's reply into a SportData holding a step
 * count for the listener. handler(value, listener) stores the listener and then runs the
 * one-argument handler, which passes the reply to the base class, decodes it and notifies the
 * stored listener. The count is four bytes, high byte first, taken only when the reply's byte 5 is
 * zero; otherwise it is 0.
 */
package com.evmero.protocol.operate;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.VPOperateAbstarct;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

public class SportOperater extends VPOperateAbstarct {
    /**
     * Null until the two-argument handler runs; the one-argument handler then throws
     * NullPointerException.
     */
    private ISportDataListener sportDataListener;

    @Override
    public void readSportStep(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {
        VPLogger.i("计步操作-实时读取");
        // RATE_CURRENT_SPORT is HEAD_SPORT_CURRENT_READ followed by 0x00.
        super.send(VPProfile.RATE_CURRENT_SPORT, mClient, mac, bleWriteResponse);

    }

    /**
     * 解析数据并将结果返回到指定Listener中
     *
     * @param value              返回数据
     * @param sportDataListener  listener监听
     */
    @Override
    public void handler(byte[] value, IListener sportDataListener) {
        this.sportDataListener = (ISportDataListener) sportDataListener;
        handler(value);
    }

    @Override
    public void handler(byte[] value) {
        // The base class sees the raw reply before the step count is decoded.
        super.handler(value);
        SportData sportData = getReturnStep(value);
        sportDataListener.onSportDataChange(sportData);
    }

    /**
     * 得到计步数据
     */
    private SportData getReturnStep(byte[] value) {
        SportData sportData = new SportData();
        int step = 0;
        String[] regex_serial = VpBleByteUtil.byte2HexToStrArr(value);
        // Steps are read only from a reply of at least 7 bytes whose byte 5 has the hex text "00";
        // any other reply leaves the count at 0.
        if (regex_serial.length > 6 && regex_serial[5].equals("00")) {
            step = getSportByValue(value);
        }
        sportData.setStep(step);
        return sportData;
    }

    /**
     * 得到计步数值，取第1到4字节的十六进制值
     */
    private int getSportByValue(byte[] value){
        // Guards the reads of bytes 1 to 4, which need at least 5 bytes.
        if(value.length <= 4){
            return 0;
        }
        String[] regex_serial = VpBleByteUtil.byte2HexToStrArr(value);
        String step_h = regex_serial[1];
        String step_m = regex_serial[2];
        String step_l = regex_serial[3];
        String step_e = regex_serial[4];
        // The four hex texts join high byte first: bytes 00 00 01 2C give "0000012C", which is
        // 300.
        String str = step_h + step_m + step_l + step_e;
        // All four bytes 0xFF give 0. Any other text above 7FFFFFFF, such as "80000000", makes
        // Integer.valueOf throw NumberFormatException.
        if(str.equals("FFFFFFFF")){
            str = "0";
        }
        return Integer.valueOf(str,16);
    }


}
