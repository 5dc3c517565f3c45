/*
 * Holds the protocol constants the operators share: string names for operations, GATT UUIDs, the
 * header byte that starts each command, and ready-made command frames. Each frame puts one header
 * in byte 0, followed by bytes that choose the operation, often 0x01 to open, 0x00 to close and
 * 0x02 to read. Operators send these arrays as they are: SportOperater sends RATE_CURRENT_SPORT
 * and SocialMsgOperater sends DEVICE_MSG_FUNCTION_READ. Other frames are built by writing a header
 * into byte 0 directly, as getSocialMsgCmd does with HEAD_DEVICE_MSG_FUNCTION.
 */
package com.evmero.protocol.profile;

import java.util.UUID;

public class VPProfile {
    /**
     * Operation names as strings; each value is distinct, so any one of them can key a map or a
     * switch without clashing with another.
     */
    public static final String SEND_CONTENT_TO_WATCH_OPRATE = "send_content_to_watch_oprate";
    public static final String CHANGE_WATCH_LANGUAGE_OPRATE = "change_watch_language_oprate";
    public static final String FIND_WATCH_BY_PHON_OPRATE = "find_watch_by_phon_oprate";
    public static final String FIND_PHONE_BY_WATCH_OPERATE = "find_phone_by_watch_operate";
    public static final String DISCONNECT_WATCH_OPRATE = "disconnect_watch_oprate";
    public static final String CHECK_WEAR_OPRATE = "check_wear_oprate";
    public static final String LONG_SERAT_OPRATE = "long_seat_oprate";
    public static final String HEART_WARING_OPRATE = "heart_waring_oprate";
    public static final String NIGHT_TURN_OPEATE = "night_turn_opeate";
    public static final String MULTI_ALARM_OPRATE = "multi_alarm_oprate";
    public static final String ALARM_OPRATE = "alarm_oprate";
    public static final String COUNT_DOWN_OPRATE = "count_down_oprate";
    public static final String SCREEN_LIGTH_OPRATE = "screen_ligth_oprate";
    public static final String SPO2H_READ_OPRATE = "spo2h_read_oprate";
    public static final String DRINK_OPRATE = "drink_oprate";
    public static final String FATIGUE_READ_OPRATE = "fatigue_read_oprate";
    public static final String HEART_READ_OPRATE = "heart_read_oprate";
    public static final String BP_MODEL_SETTING_OPRATE = "bp_model_setting_oprate";
    public static final String BP_OPRATE = "bp_oprate";
    public static final String READ_BATTERY_OPRATE = "read_battery_oprate";
    public static final String OAD_CMD_OPRATE = "oad_cmd_oprate";
    public static final String DEVICE_MSG_OPRATE = "device_msg_oprate";
    public static final String CUSTOM_SETTING_OPRATE = "custom_setting_oprate";
    public static final String CAMERA_OPRATE = "take_photo_oprate";
    public static final String DEVICE_NUMBER = "device_number";
    public static final String PERSON_INFO_OPRATE = "person_info_oprate";
    public static final String PHONE_MESSAGE = "pnone_message";
    public static final String READ_CURRENT_SPORT_OPRATE = "read_current_sport_oprate";
    public static final String WOMEN_MENSE_SETTING_OPRATE = "women_mense_setting_oprate";
    public static final String DEVICE_FUNCTION = "device_function";
    public static final String PWD_COMFIRM_OPRATE = "pwd_comfirm_oprate";
    public static final String PWD_MODIFY_OPRATE = "pwd_modify_oprate";
    public static final String READ_BATTERY_ORIGINAL_OPRATE = "read_battery_original";
    public static final String READ_BATTERY_SLEEP_OPRATE = "read_battery_sleep";


    /**
     * The 16-bit descriptors 0x2901 and 0x2902 on the Bluetooth base UUID; per the Bluetooth
     * standard, 0x2901 is the Characteristic User Description and 0x2902 the Client Characteristic
     * Configuration that a client writes to turn on notifications.
     */
    public static final UUID DEC_1 = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");
    public static final UUID DEC_2 = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Vendor 128-bit UUIDs: the two groups differ in their first 16 bits (F008 and F002), and
     * within a group the next 16 bits are 0001 for the service and 0002 and 0003 for its two
     * characteristics.
     */
    public static final UUID BATTERY_SERVICE_UUID = UUID.fromString("F0080001-0451-4000-B000-000000000000");
    public static final UUID BATTERY_READ_UUID = UUID.fromString("F0080002-0451-4000-B000-000000000000");
    public static final UUID BATTERY_CONFIG_UUID = UUID.fromString("F0080003-0451-4000-B000-000000000000");
    public static final UUID BP_SERVICE_UUID = UUID.fromString("F0020001-0451-4000-B000-000000000000");
    public static final UUID BP_READ_UUID = UUID.fromString("F0020002-0451-4000-B000-000000000000");
    public static final UUID BP_CONFIG_UUID = UUID.fromString("F0020003-0451-4000-B000-000000000000");
    public static final UUID OAD_UUID = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");
    

    /*================ HEAD ===================*/
    public final static byte HEAD_DEVICE_NUMBER = (byte) 0xA4;
    /**
     * Header bytes are byte 0 of the frames below, e.g. LONG_SEAT_READ starts with HEAD_LONG_SEAT.
     * The values are all distinct. Those above 0x7F are negative as Java bytes after the cast, so
     * compare received bytes with these constants, not with int literals such as 0xAB.
     */
    public final static byte HEAD_ALARM = (byte) 0xAB;
    public final static byte HEAD_ALARM_MULTI = (byte) 0xB9;
    public final static byte HEAD_SLEEP = (byte) 0xE0;
    public final static byte HEAD_LONG_SEAT = (byte) 0xE1;
    public final static byte HEAD_COUNT_DOWN = (byte) 0xB2;
    public final static byte HEAD_SCREEN_LIGTH = (byte) 0xB1;
    public final static byte HEAD_ORIGAL = (byte) 0xD1;
    public final static byte HEAD_NIGHT_TURN = (byte) 0xAA;
    public final static byte HEAD_PERSON_INFO = (byte) 0xA3;
    public final static byte HEAD_DRINK = (byte) 0xD7;
    public final static byte HEAD_FIND_WATCH_BY_PHON = (byte) 0xAE;
    public final static byte HEAD_DISCONNECT_WATCH = (byte) 0xAF;
    public final static byte HEAD_CHECK_WEAR = (byte) 0xE2;
    public final static byte HEAD_CAMERA = (byte) 0xB6;
    public final static byte HEAD_CUSTOM_SETTING = (byte) 0xB8;
    public final static byte HEAD_HEART_WARING = (byte) 0xAC;
    public final static byte HEAD_CHANGE_WATCH_LANGUAGE = (byte) 0xF4;
    /**
     * Heads RATE_CURRENT_SPORT, the step read that SportOperater sends, even though that frame's
     * name starts with RATE.
     */
    public final static byte HEAD_SPORT_CURRENT_READ = (byte) 0xA8;
    public final static byte HEAD_DEVICE_FUNCTION = (byte) 0xA7;
    public final static byte HEAD_WOMEN_MENSE_SETTING = (byte) 0x85;

    /**
     * OAD_FILE
     */
    public final static byte HEAD_OAD_CMD = (byte) 0xA2;

    /**
     * BATTERY
     */
    public final static byte HEAD_READ_BATTERY = (byte) 0xA0;

    /**
     * BP
     */
    public final static byte HEAD_BP = (byte) 0x90;
    public final static byte HEAD_BP_MODEL = (byte) 0x91;


    /**
     * Heads RATE_CURRENT_READ and RATE_CURRENT_CLOSE, where byte 1 is 1 to start and 0 to stop.
     */
    public final static byte HEAD_RATE_CURRENT_READ = (byte) 0xD0;
    public final static byte HEAD_FIND_PHONE_BY_WATCH = (byte) 0xB5;
    /**
     * phone message info
     */
    public final static byte HEAD_PHONE_MESSAGE = (byte) 0xC1;
    /**
     * Byte 0 of each message-content packet, laid out as the comment above CONTENT_TEXT_BYTES
     * describes.
     */
    public final static byte HEAD_SEND_CONTENT_TO_WATCH = (byte) 0xC2;
    /**
     * Heads both the 20-byte settings frame SocialMsgOperater builds (operation 0x01) and
     * DEVICE_MSG_FUNCTION_READ (operation 0x02).
     */
    public final static byte HEAD_DEVICE_MSG_FUNCTION = (byte) 0xAD;

    public final static byte HEAD_PWD = (byte)0xA1;
    public final static byte HEAD_SPO2H_READ = (byte) 0x80;
    public final static byte HEAD_FATIGUE_READ = (byte) 0x81;

    /*================ sleep ===================*/
    public final static byte[] SLEEP_READ_TODAY = {HEAD_SLEEP, 0x00};
    /**
     * Byte 1 is the number of days back, from 0 for today up to 4; each frame is two bytes.
     */
    public final static byte[] SLEEP_READ_YESTERDAY = {HEAD_SLEEP, 0x01};
    public final static byte[] SLEEP_READ_BEFORYESTDAY = {HEAD_SLEEP, 0x02};
    public final static byte[] SLEEP_READ_3 = {HEAD_SLEEP, 0x03};
    public final static byte[] SLEEP_READ_4 = {HEAD_SLEEP, 0x04};

    /*================ 运动数据 ===================*/

    public final static byte[] ORIGA_READ_TODAY = {HEAD_ORIGAL, 0x01, 0, 0};
    /**
     * Unlike the sleep reads, the days back sit in byte 3 (0 to 2), while bytes 1 and 2 stay 0x01
     * and 0.
     */
    public final static byte[] ORIGA_READ_YESTERDAY = {HEAD_ORIGAL, 0x01, 0, 1};
    public final static byte[] ORIGA_READ_BEFORYESTDAY = {HEAD_ORIGAL, 0x01, 0, 2};

    /**
     * History replies, one packet each, byte 1 the days back of the read. A sleep reply to
     * SLEEP_READ_*: byte 2 is the kind. SLEEP_RECORD starts a record: 3 calibration flag, 4
     * quality, 5 wake count, 6-7 deep, 8-9 light and 10-11 all minutes, 12-13 fall-asleep hour and
     * minute (the day before when later than waking), 14-15 wake hour and minute. SLEEP_LINE adds
     * bytes 3 on to the record's sleep line as text. A five-minute reply to ORIGA_READ_*, a record
     * a packet: 2-3 hour and minute, 4 heart rate, 5-6 steps, 7-8 sport value. HISTORY_END in byte
     * 2 ends the day of either read. Two-byte values are high byte first.
     */
    public final static byte SLEEP_RECORD = 0x01;
    public final static byte SLEEP_LINE = 0x02;
    /**
     * 0xFF is -1 as a Java byte, so compare byte 2 of a reply with this constant rather than with
     * the int 0xFF.
     */
    public final static byte HISTORY_END = (byte) 0xFF;

    /*================ 久坐 ===================*/
    public final static byte[] LONG_SEAT_CLOSE = {HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * All three frames have zeros in bytes 1 to 5 and differ only in byte 6: 0 to close, 1 to
     * open, 2 to read.
     */
    public final static byte[] LONG_SEAT_OPEN = {HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01};
    public final static byte[] LONG_SEAT_READ = {HEAD_LONG_SEAT, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02};

    /**
     * 闹钟设置
     */
    public final static byte[] ALARM_DEFAULT = {HEAD_ALARM, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x01};
    /**
     * Eleven bytes each, differing only in byte 10: 0x01 in ALARM_DEFAULT and 0x06 in ALARM_READ.
     */
    public final static byte[] ALARM_READ = {HEAD_ALARM, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x06};

    /**
     * 夜转设置
     */
    public final static byte[] NIGHT_TURN_OPEN = {HEAD_NIGHT_TURN, 0x01, 0x08, 0x00, 0x16, 0x00};
    /**
     * Byte 1 selects 1 to open, 0 to close or 2 to read; open and close share bytes 2 to 5, so
     * they differ only in byte 1.
     */
    public final static byte[] NIGHT_TURN_CLOSE = {HEAD_NIGHT_TURN, 0x00, 0x08, 0x00, 0x16, 0x00};
    public final static byte[] NIGHT_TURN_READ = {HEAD_NIGHT_TURN, 0x02, 0x00, 0x00, 0x01, 0x01};



    /**
     * Two bytes: the battery header and 0.
     */
    public final static byte[] READ_BATTERY = {HEAD_READ_BATTERY, 0};

    /**
     * Byte 1 selects 0 normal, 1 private, 2 read and 3 in BP_MODEL_CANCEL_ANGIO_ADJUSTER; 0 and 1
     * are the same mode codes the BP_MODEL_READ reply carries in byte 2.
     */
    public final static byte[] BP_MODEL_NORMAL = {HEAD_BP_MODEL, 0X00, 0x00, 0x00};
    public final static byte[] BP_MODEL_PRIVATE = {HEAD_BP_MODEL, 0X01, 0x00, 0x00};
    public final static byte[] BP_MODEL_READ = {HEAD_BP_MODEL, 0X02, 0x00, 0x00};
    /**
     * The reply to BP_MODEL_READ: byte 1 result (1 success, 0 fail), 2 mode (0 normal, 1
     * private), 3 high and 4 low pressure.
     */

    //cancel_angio_adjuster
    public final static byte[] BP_MODEL_CANCEL_ANGIO_ADJUSTER = {HEAD_BP_MODEL, 0X03, 0x00, 0x00};


    //MSG_CMD
    public final static byte[] MSG_CMD = {HEAD_PHONE_MESSAGE, 0x01, 0x01, 0x01};
    /**
     * Byte 1 is 0x01 in MSG_CMD and PHONE_CMD, which differ only in bytes 2 and 3, while
     * MSG_PHONE_CLOSE_CMD sets all three bytes after the header to 0.
     */
    public final static byte[] PHONE_CMD = {HEAD_PHONE_MESSAGE, 0x01, 0x06, 0x00};
    public final static byte[] MSG_PHONE_CLOSE_CMD = {HEAD_PHONE_MESSAGE, 0x00, 0x00, 0x00};
    /**
     * Message content goes in packets of HEAD_SEND_CONTENT_TO_WATCH: byte 1 the message type
     * (ESocailMsg's ordinal), 2 the packet count, 3 the packet's number from 1, then up to
     * CONTENT_TEXT_BYTES of the UTF-8 text, fields parted by 0. The contact, where the setting
     * gives it a length, fills that many packets' text alone.
     */
    public final static int CONTENT_TEXT_BYTES = 16;

    /**
     * The read counterpart of the frame built by getSocialMsgCmd; the watch answers with 20 bytes,
     * one status byte per source.
     */
    public final static byte[] DEVICE_MSG_FUNCTION_READ = {HEAD_DEVICE_MSG_FUNCTION, 0x02};

    /*================ oad ===================*/

    public final static byte[] OAD_CMD = {HEAD_OAD_CMD, 0x00, 0x00, 0x01};


    /**
     * Two bytes: the HEAD_DEVICE_NUMBER header and 1.
     */
    public final static byte[] DEVICENUMBER_CMD = {HEAD_DEVICE_NUMBER, 1};


    /*================ 心率 ===================*/
    public final static byte[] RATE_CURRENT_READ = {HEAD_RATE_CURRENT_READ, 0x01};
    /**
     * RATE_CURRENT_SPORT below shares the RATE_ prefix but is headed by HEAD_SPORT_CURRENT_READ,
     * so it reads steps, not heart rate.
     */
    public final static byte[] RATE_CURRENT_CLOSE = {HEAD_RATE_CURRENT_READ, 0x00};
    public final static byte[] RATE_CURRENT_SPORT = {HEAD_SPORT_CURRENT_READ, 0x00};


    /*================ 血压参数设置 ===================*/
    public final static byte[] READ_BP_NORMAL = {HEAD_BP, 0x01, 0x00};
    /**
     * Byte 1 is 1 to start and 0 to close; byte 2 is the mode, 0 normal and 1 private, the same
     * codes as byte 1 of BP_MODEL_NORMAL and BP_MODEL_PRIVATE.
     */
    public final static byte[] READ_BP_PRIVATE = {HEAD_BP, 0x01, 0x01};
    public final static byte[] CLOSE_BP_NORMAL = {HEAD_BP, 0x00, 0x00};
    public final static byte[] CLOSE_BP_PRIVATE = {HEAD_BP, 0x00, 0x01};

    /*================ 个人信息设置 ===================*/
    public final static byte[] PERSON_INFO_SETTING = {HEAD_PERSON_INFO, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01};

    /**
     * DRINK_READ is the header byte alone, with no operation byte.
     */
    public final static byte[] DRINK_READ = {HEAD_DRINK};
    /**
     * As with CHECK_WEAR_*, 0x02 reads, 0x01 opens and 0x00 closes; the camera frames below have
     * only the open and close codes.
     */
    public final static byte[] FIND_WATCH_BY_PHONE_READ = {HEAD_FIND_WATCH_BY_PHON, 0x02};
    public final static byte[] FIND_WATCH_BY_PHONE_OPEN = {HEAD_FIND_WATCH_BY_PHON, 0x01};
    public final static byte[] FIND_WATCH_BY_PHONE_CLOSE = {HEAD_FIND_WATCH_BY_PHON, 0x00};

    /**
     * One operation byte, 0x00; no other disconnect frame is defined.
     */
    public final static byte[] DISCONNECT_WATCH = {HEAD_DISCONNECT_WATCH, 0x00};

    public final static byte[] CHECK_WEAR_READ = {HEAD_CHECK_WEAR, 0x02};
    public final static byte[] CHECK_WEAR_OPEN = {HEAD_CHECK_WEAR, 0x01};
    public final static byte[] CHECK_WEAR_CLOSE = {HEAD_CHECK_WEAR, 0x00};

    public final static byte[] CAMERA_OPEN = {HEAD_CAMERA, 0x01};
    public final static byte[] CAMERA_CLOSE = {HEAD_CAMERA, 0x00};

    public final static byte[] CUSTOM_SETTING_READ = {HEAD_CUSTOM_SETTING, 0x02};

    /**
     * Byte 3 is 0x02 to read, with bytes 1 and 2 zero.
     */
    public final static byte[] HEART_WARING_READ = {HEAD_HEART_WARING, 0x00, 0x00, 0x02};

    /**
     * The two frames differ only in byte 4, 0 in the first and 1 in the second.
     */
    public final static byte[] CHANGE_WATCH_LANGUAGE_ZH = {HEAD_CHANGE_WATCH_LANGUAGE, 0x00, 0x00, 0x00, 0x0};
    public final static byte[] CHANGE_WATCH_LANGUAGE_EN = {HEAD_CHANGE_WATCH_LANGUAGE, 0x00, 0x00, 0x00, 0x1};

    /**
     * Here byte 1 is 0x01 to start and 0x02 to stop, unlike the heart-rate frames, where 0x00
     * stops; FATIGUE_READ_* uses the same two codes.
     */
    public final static byte[] SPO2H_READ_START = {HEAD_SPO2H_READ, 0x01};
    public final static byte[] SPO2H_READ_STOP = {HEAD_SPO2H_READ, 0x02};

    public final static byte[] FATIGUE_READ_START = {HEAD_FATIGUE_READ, 0x01};
    public final static byte[] FATIGUE_READ_STOP = {HEAD_FATIGUE_READ, 0x02};


    /**
     * screen
     */
    public final static byte[] SCREEN_LIGHT_SETTING = {HEAD_SCREEN_LIGTH, 0x01};
    /**
     * Byte 1 is 0x02 to read and 0x01 in SCREEN_LIGHT_SETTING.
     */
    public final static byte[] SCREEN_LIGHT_READ = {HEAD_SCREEN_LIGTH, 0x02};

}
