/*
 * Routes an incoming band packet to the name of the operation that handles it, judging by the
 * packet's first byte alone. getAction compares that byte with VPProfile's HEAD_ constants and
 * returns the matching VPProfile action string. The rest of the packet never affects the result.
 */
package com.evmero.protocol.profile;

import java.util.UUID;

public class VPProfileUtil {

    /**
     * The VPProfile action of a packet, by its header byte; "" for an empty packet or an unknown
     * header.
     */
    public static String getAction(UUID uuid, byte[] value) {
        // A null or empty packet has no header byte to read, so it gives the same empty result as
        // an unknown header, and callers cannot tell the two cases apart.
        if (value == null || value.length == 0) {
            return "";
        }
        // A switch on a byte needs every HEAD_ constant to be a compile-time constant that fits in
        // a byte, with no two equal; otherwise the class will not compile.
        switch (value[0]) {
            case VPProfile.HEAD_PWD:
                return VPProfile.PWD_COMFIRM_OPRATE;
            case VPProfile.HEAD_DEVICE_MSG_FUNCTION:
                return VPProfile.DEVICE_MSG_OPRATE;
            case VPProfile.HEAD_DEVICE_FUNCTION:
                return VPProfile.DEVICE_FUNCTION;
            case VPProfile.HEAD_ALARM:
                return VPProfile.ALARM_OPRATE;
            case VPProfile.HEAD_ALARM_MULTI:
                return VPProfile.MULTI_ALARM_OPRATE;
            case VPProfile.HEAD_RATE_CURRENT_READ:
                return VPProfile.HEART_READ_OPRATE;
            case VPProfile.HEAD_CHANGE_WATCH_LANGUAGE:
                return VPProfile.CHANGE_WATCH_LANGUAGE_OPRATE;
            case VPProfile.HEAD_DISCONNECT_WATCH:
                return VPProfile.DISCONNECT_WATCH_OPRATE;
            case VPProfile.HEAD_BP:
                return VPProfile.BP_OPRATE;
            case VPProfile.HEAD_BP_MODEL:
                return VPProfile.BP_MODEL_SETTING_OPRATE;
            case VPProfile.HEAD_CAMERA:
                return VPProfile.CAMERA_OPRATE;
            case VPProfile.HEAD_SPORT_CURRENT_READ:
                return VPProfile.READ_CURRENT_SPORT_OPRATE;
            case VPProfile.HEAD_PERSON_INFO:
                return VPProfile.PERSON_INFO_OPRATE;
            case VPProfile.HEAD_LONG_SEAT:
                return VPProfile.LONG_SERAT_OPRATE;
            case VPProfile.HEAD_READ_BATTERY:
                return VPProfile.READ_BATTERY_OPRATE;
            case VPProfile.HEAD_NIGHT_TURN:
                return VPProfile.NIGHT_TURN_OPEATE;
            case VPProfile.HEAD_CUSTOM_SETTING:
                return VPProfile.CUSTOM_SETTING_OPRATE;
            // The two find headers route to different actions: the watch-by-phone header and the
            // phone-by-watch header each have their own operation name.
            case VPProfile.HEAD_FIND_WATCH_BY_PHON:
                return VPProfile.FIND_WATCH_BY_PHON_OPRATE;
            case VPProfile.HEAD_FIND_PHONE_BY_WATCH:
                return VPProfile.FIND_PHONE_BY_WATCH_OPERATE;
            case VPProfile.HEAD_HEART_WARING:
                return VPProfile.HEART_WARING_OPRATE;
            // A packet whose value[0] equals HEAD_SPO2H_READ returns SPO2H_READ_OPRATE whatever
            // its length, since only the first byte is examined.
            case VPProfile.HEAD_SPO2H_READ:
                return VPProfile.SPO2H_READ_OPRATE;
            case VPProfile.HEAD_FATIGUE_READ:
                return VPProfile.FATIGUE_READ_OPRATE;
            case VPProfile.HEAD_DRINK:
                return VPProfile.DRINK_OPRATE;
            case VPProfile.HEAD_WOMEN_MENSE_SETTING:
                return VPProfile.WOMEN_MENSE_SETTING_OPRATE;
            case VPProfile.HEAD_COUNT_DOWN:
                return VPProfile.COUNT_DOWN_OPRATE;
            case VPProfile.HEAD_SCREEN_LIGTH:
                return VPProfile.SCREEN_LIGTH_OPRATE;
            case VPProfile.HEAD_CHECK_WEAR:
                return VPProfile.CHECK_WEAR_OPRATE;
            case VPProfile.HEAD_OAD_CMD:
                return VPProfile.OAD_CMD_OPRATE;
            case VPProfile.HEAD_DEVICE_NUMBER:
                return VPProfile.DEVICE_NUMBER;
            case VPProfile.HEAD_PHONE_MESSAGE:
                return VPProfile.PHONE_MESSAGE;
            case VPProfile.HEAD_SEND_CONTENT_TO_WATCH:
                return VPProfile.SEND_CONTENT_TO_WATCH_OPRATE;
            // HEAD_ORIGAL and HEAD_SLEEP go to READ_BATTERY_ORIGINAL_OPRATE and
            // READ_BATTERY_SLEEP_OPRATE, which are separate constants from the READ_BATTERY_OPRATE
            // that HEAD_READ_BATTERY uses.
            case VPProfile.HEAD_ORIGAL:
                return VPProfile.READ_BATTERY_ORIGINAL_OPRATE;
            case VPProfile.HEAD_SLEEP:
                return VPProfile.READ_BATTERY_SLEEP_OPRATE;
            // Any header without a case returns empty, so a new packet type is not routed until it
            // gets its own case here.
            default:
                return "";
        }
    }
}
