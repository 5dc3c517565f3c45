package com.evmero.protocol.util;

public class VpBleByteUtil {

    /**
     * Two-digit upper-case hex of each byte, parted by spaces, for logs.
     */
    public static String byte2HexForShow(byte[] value) {
        return String.join(" ", byte2HexToStrArr(value));
    }

    /**
     * Each byte as an unsigned value, 0 to 255.
     */
    public static int[] byte2HexToIntArr(byte[] value) {
        int[] result = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            result[i] = value[i] & 0xFF;
        }
        return result;
    }

    /**
     * Each byte as two upper-case hex digits, e.g. "0A".
     */
    public static String[] byte2HexToStrArr(byte[] value) {
        String[] result = new String[value.length];
        for (int i = 0; i < value.length; i++) {
            result[i] = String.format("%02X", value[i] & 0xFF);
        }
        return result;
    }
}
