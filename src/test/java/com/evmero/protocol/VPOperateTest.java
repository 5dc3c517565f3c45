/*
 * Drives the protocol operates against a Band in range under Robolectric. Outgoing commands are
 * checked byte for byte in the order the band received them. Hand-built reply bytes are fed
 * through VPOperateListener, and each decoder's result is read back from the shared replies list.
 * The main looper must be idled before writes reach the band, and a test must register its
 * listener before calling reply, since reply returns whatever was added last.
 */
package com.evmero.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.evmero.protocol.listener.data.IAllHealthDataListener;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.datas.BpSettingData;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.ESocailMsg;
import com.evmero.protocol.model.settings.ContentPhoneSetting;
import com.evmero.protocol.model.settings.ContentSmsSetting;
import com.evmero.protocol.model.settings.ContentSocailSetting;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.operate.CustomOprate;
import com.evmero.protocol.operate.FatigueOperate;
import com.evmero.protocol.operate.HeartOperater;
import com.evmero.protocol.operate.SPO2HOperate;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.profile.VPProfileUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.Band;

@RunWith(RobolectricTestRunner.class)
public class VPOperateTest {
    /**
     * The one band address used by every test; both the setUp band and the client's connection use
     * it.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    private final VPOperateFactory factory = new VPOperateFactory();
    private final VPOperateListener operateListener = new VPOperateListener();
    /**
     * Synchronized because some blood-pressure replies arrive off the test thread, as the sleeping
     * wait in the blood-pressure test shows.
     */
    private final List<Object> replies = Collections.synchronizedList(new ArrayList<>());
    /**
     * Records each write callback as "write " plus its code, so write results and decoded replies
     * sit in one ordered list.
     */
    private final BleWriteResponse written = code -> replies.add("write " + code);
    private BluetoothClient client;
    private Band band;

    @Before
    public void setUp() {
        // Clearing IN_RANGE drops bands added by earlier tests before this test's band is added.
        // The client then connects to that band, and idle runs the connection's queued work.
        BluetoothAdapter.getDefaultAdapter().enable();
        Band.IN_RANGE.clear();
        band = new Band(MAC, "HBand A");
        Band.IN_RANGE.add(band);
        client = new BluetoothClient(RuntimeEnvironment.getApplication());
        client.connect(MAC, (code, profile) -> { });
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, which is where BLE writes reach the band.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private VPOperateAbstarct operate(String action) {
        return factory.createOperate(action);
    }

    /**
     * A band reply, routed as the manager routes it.
     */
    private Object reply(int... bytes) {
        // Ints above 127 wrap to negative bytes, so 0xD0 is stored as -48, which is the byte the
        // band would send.
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        // The action is found from the reply bytes under the battery-read UUID, and a fresh
        // operate for that action decodes them.
        String action = VPProfileUtil.getAction(VPProfile.BATTERY_READ_UUID, value);
        operateListener.listener(action, value, factory.createOperate(action));
        // Returns the last entry in replies, so the listener must add to it synchronously. If the
        // listener added nothing, the result is the previous entry, or the call throws on an empty
        // list.
        return replies.get(replies.size() - 1);
    }

    private void assertReceived(byte[]... commands) {
        // Idling first lets the queued writes arrive. Count and order must match exactly, and the
        // received list is then cleared for the next check.
        idle();
        assertEquals(commands.length, band.received.size());
        for (int i = 0; i < commands.length; i++) {
            assertArrayEquals(commands[i], band.received.get(i));
        }
        band.received.clear();
    }

    @Test
    public void commandsReachTheBand() {
        // Each command goes through a fresh operate from the factory, and each of the three writes
        // is expected to report code 0.
        operate(VPProfile.BP_OPRATE).startDetectBP(client, MAC, written, EBPDetectModel.DETECT_MODEL_PRIVATE);
        operate(VPProfile.BP_OPRATE).stopDetectBP(client, MAC, written, EBPDetectModel.DETECT_MODEL_PRIVATE);
        operate(VPProfile.BP_MODEL_SETTING_OPRATE).readDetectBp(client, MAC, written);
        assertReceived(VPProfile.READ_BP_PRIVATE, VPProfile.CLOSE_BP_PRIVATE, VPProfile.BP_MODEL_READ);
        assertEquals(Arrays.asList("write 0", "write 0", "write 0"), replies);

        operate(VPProfile.HEART_READ_OPRATE).startDetectHeart(client, MAC, written);
        operate(VPProfile.HEART_READ_OPRATE).stopDetectHeart(client, MAC, written);
        operate(VPProfile.READ_CURRENT_SPORT_OPRATE).readSportStep(client, MAC, written);
        operate(VPProfile.FATIGUE_READ_OPRATE).startDetectFatigue(client, MAC, written);
        operate(VPProfile.FATIGUE_READ_OPRATE).stopDetectFatigue(client, MAC, written);
        operate(VPProfile.SPO2H_READ_OPRATE).startDetectSPO2H(client, MAC, written);
        operate(VPProfile.SPO2H_READ_OPRATE).stopDetectSPO2H(client, MAC, written);
        assertReceived(VPProfile.RATE_CURRENT_READ, VPProfile.RATE_CURRENT_CLOSE, VPProfile.RATE_CURRENT_SPORT,
                VPProfile.FATIGUE_READ_START, VPProfile.FATIGUE_READ_STOP, VPProfile.SPO2H_READ_START, VPProfile.SPO2H_READ_STOP);

        operate(VPProfile.CHANGE_WATCH_LANGUAGE_OPRATE).settingDeviceLanguage(client, MAC, written, ELanguage.ENGLISH);
        // An unknown language is expected to send the Chinese language command.
        operate(VPProfile.CHANGE_WATCH_LANGUAGE_OPRATE).settingDeviceLanguage(client, MAC, written, ELanguage.UNKONW);
        operate(VPProfile.CHANGE_WATCH_LANGUAGE_OPRATE).disconnectDevice(client, MAC, written);
        operate(VPProfile.CUSTOM_SETTING_OPRATE).readCustomSetting(client, MAC, written);
        operate(VPProfile.CUSTOM_SETTING_OPRATE).changeCustomSetting(client, MAC, written, new CustomSetting(true, false, true, false));
        operate(VPProfile.DEVICE_MSG_OPRATE).readSocialMsg(client, MAC, written);
        // The custom setting goes out as 0xB8, 1, then 1 for each true and 2 for each false, so
        // true, false, true, false become 1, 2, 1, 2.
        assertReceived(VPProfile.CHANGE_WATCH_LANGUAGE_EN, VPProfile.CHANGE_WATCH_LANGUAGE_ZH, VPProfile.DISCONNECT_WATCH,
                VPProfile.CUSTOM_SETTING_READ, new byte[]{(byte) 0xB8, 1, 1, 2, 1, 2}, VPProfile.DEVICE_MSG_FUNCTION_READ);
    }

    @Test
    public void messagePushSendsTheTextsInAtMostAllLengthPackets() throws Exception {
        VPOperateAbstarct messages = operate(VPProfile.DEVICE_MSG_OPRATE);
        // Contact length 1 puts "Ann" in a zero-padded first packet, so that packet's last text
        // byte is 0 and the number fills a second packet.
        messages.sendSocialMsgContent(client, MAC, written, new ContentPhoneSetting(ESocailMsg.PHONE, 1, 9, "Ann", "555-0100"));
        idle();
        assertEquals(2, band.received.size());
        assertEquals("Ann", new String(band.received.get(0), 4, 3, "UTF-8"));
        assertEquals(0, band.received.get(0)[19]);
        assertEquals("555-0100", new String(band.received.get(1), 4, 8, "UTF-8"));
        band.received.clear();

        // With contact length 0, the name, number and text run together as 3+1+8+1+27 = 40 bytes,
        // which is three packets by count. Only the first two reach the band, the limit passed as
        // the setting's third argument.
        messages.sendSocialMsgContent(client, MAC, written, new ContentSmsSetting(ESocailMsg.SMS, 0, 2, "Ann", "555-0100", "see you at the gate at nine"));
        idle();
        assertEquals(2, band.received.size());
        assertEquals(3, band.received.get(0)[2]);
        assertEquals("Ann\0" + "555-0100\0see", new String(band.received.get(0), 4, 16, "UTF-8"));
        band.received.clear();

        // Two of these settings have a class and a type that disagree. Of the three sends, only
        // the WeChat text and one phone-type packet holding "Bo", 0 and "1" are expected to
        // arrive.
        messages.sendSocialMsgContent(client, MAC, written, new ContentSocailSetting(ESocailMsg.WECHAT, 0, 5, "Bo", "hi"));
        messages.sendSocialMsgContent(client, MAC, written, new ContentSmsSetting(ESocailMsg.PHONE, 0, 5, "Bo", "1", "x"));
        messages.sendSocialMsgContent(client, MAC, written, new ContentPhoneSetting(ESocailMsg.SMS, 0, 5, "Bo", "1"));
        idle();
        assertEquals(2, band.received.size());
        // The bytes are the 0xC2 head shown as -62, WeChat ordinal 2, one packet, index 1, then
        // "Bo", 0, "hi" as 66, 111, 0, 104, 105.
        assertEquals("[-62, 2, 1, 1, 66, 111, 0, 104, 105]", Arrays.toString(band.received.get(0)));
        assertEquals("[-62, 0, 1, 1, 66, 111, 0, 49]", Arrays.toString(band.received.get(1)));
    }

    @Test
    public void appSwitchesGoOutAndReadBackTheSame() {
        operateListener.setSocialMsgDataListener(data -> replies.add(data));
        // In this read reply byte 1 is 2. Each app's status byte reads 1 as open, 2 as closed and
        // 0 as unsupported, as the phone, QQ and Gmail checks show.
        FunctionSocailMsgData data = (FunctionSocailMsgData) reply(0xAD, 2, 1, 2, 1, 0, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 0, 0, 1);
        assertEquals(EFunctionStatus.SUPPORT_OPEN, data.getPhone());
        assertEquals(EFunctionStatus.UNSUPPORT, data.getQq());
        assertEquals(EFunctionStatus.SUPPORT_CLOSE, data.getGmail());
        data.setGmail(EFunctionStatus.SUPPORT_OPEN);
        data.setMsg(EFunctionStatus.UNSUPPORT);
        operate(VPProfile.DEVICE_MSG_OPRATE).settingSocialMsg(client, MAC, written, data);
        idle();
        byte[] sent = band.received.get(0);
        // The setting command carries 1 in byte 1. Gmail's byte turns from 2 to 1, and the message
        // byte turns from 2 to 0.
        assertEquals("[-83, 1, 1, 0, 1, 0, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1]", Arrays.toString(sent));
        // Setting byte 1 back to 2 feeds the sent command in as a read reply, so the round trip
        // can be checked field by field.
        sent[1] = 2;
        operateListener.listener(VPProfile.DEVICE_MSG_OPRATE, sent, operate(VPProfile.DEVICE_MSG_OPRATE));
        FunctionSocailMsgData back = (FunctionSocailMsgData) replies.get(replies.size() - 1);
        assertEquals(EFunctionStatus.SUPPORT_OPEN, back.getGmail());
        // The message switch, sent as 0, is expected back as closed rather than as unsupported.
        assertEquals(EFunctionStatus.SUPPORT_CLOSE, back.getMsg());
    }

    @Test
    public void bpRepliesUseRealProgressOrCountTheirOwn() throws Exception {
        operateListener.setbPDataChangeListener(bpData -> replies.add(bpData));
        operate(VPProfile.BP_OPRATE).startDetectBP(client, MAC, written, EBPDetectModel.DETECT_MODEL_PUBLIC);
        // A reply with a nonzero progress byte passes that progress through: 40 here, with the
        // busy state.
        BpData real = (BpData) reply(0x90, 0, 0, 40, 2, 1, 0);
        assertEquals(40, real.getProgress());
        assertEquals("STATE_BP_BUSY", real.getStatus().name());
        // A result reply carries the pressures and is reported at progress 100.
        BpData done = (BpData) reply(0x90, 128, 84, 0, 0, 0);
        assertEquals(100, done.getProgress());
        assertEquals(128, done.getHighPressure());

        // An all-zero progress makes the operate count progress on its own. The wait polls up to
        // 20 times at 50 ms each for that third reply and expects its progress to be 2.
        reply(0x90, 0, 0, 0, 0, 0, 0);
        for (int wait = 0; wait < 20 && replies.size() < 3; wait++) {
            Thread.sleep(50);
        }
        assertEquals(2, ((BpData) replies.get(2)).getProgress());
        operate(VPProfile.BP_OPRATE).stopDetectBP(client, MAC, written, EBPDetectModel.DETECT_MODEL_PUBLIC);
        // After stopping, a late result must not reach the listener, so no BpData with a high
        // pressure of 120 may appear.
        reply(0x90, 120, 80, 100, 0, 1, 0);
        for (Object late : replies.toArray()) {
            assertTrue(!(late instanceof BpData) || ((BpData) late).getHighPressure() != 120);
        }
    }

    @Test
    public void bpSettingsReplyDecodes() {
        operateListener.setbPSettingDataListener(data -> replies.add(data));
        // A full reply gives the private model and the pressures from its last two bytes, 140 and
        // 90. A two-byte reply gets only the UNKNOW status.
        BpSettingData data = (BpSettingData) reply(0x91, 1, 1, 140, 90);
        assertEquals(EBPDetectModel.DETECT_MODEL_PRIVATE, data.getModel());
        assertEquals(140, data.getHighPressure());
        assertEquals(90, data.getLowPressure());
        assertEquals("UNKNOW", ((BpSettingData) reply(0x91, 1)).getStatus().name());
    }

    @Test
    public void heartStatusFollowsDeviceStateThenRateRange() {
        operateListener.setHeartDataListener(data -> replies.add(data));
        // The state byte is checked before the rate: 4 gives busy whatever the rate is. Without a
        // busy state, a rate of 2 is a wearing error, 200 is still normal even in a two-byte
        // reply, and 210 gets no status at all.
        assertEquals(HeartOperater.HeartStatus.STATE_HEART_BUSY, ((HeartData) reply(0xD0, 80, 0, 0, 0, 4)).getHeartStatus());
        assertEquals(HeartOperater.HeartStatus.STATE_HEART_WEAR_ERROR, ((HeartData) reply(0xD0, 2, 0, 0, 0, 0)).getHeartStatus());
        assertEquals(HeartOperater.HeartStatus.STATE_HEART_NORMAL, ((HeartData) reply(0xD0, 200)).getHeartStatus());
        HeartData high = (HeartData) reply(0xD0, 210, 0, 0, 0, 0);
        assertEquals(210, high.getData());
        assertNull(high.getHeartStatus());
    }

    @Test
    public void stepsAreBytesOneToFourWhenByteFiveIsZero() {
        operateListener.setSportDataListener(data -> replies.add(data.getStep()));
        // Bytes 1 to 4 are read big-endian, so 0x00002710 is 10000.
        assertEquals(10000, reply(0xA8, 0, 0, 0x27, 0x10, 0, 0));
        // The test expects 0 in three cases: all-ones step bytes, a nonzero byte 5, and a reply
        // one byte short.
        assertEquals(0, reply(0xA8, 0xFF, 0xFF, 0xFF, 0xFF, 0, 0));
        assertEquals(0, reply(0xA8, 0, 0, 0x27, 0x10, 1, 0));
        assertEquals(0, reply(0xA8, 0, 0, 0x27, 0x10, 0));
    }

    @Test
    public void fatigueSpo2AndLanguageRepliesDecode() {
        operateListener.setFatigueDataListener(data -> replies.add(data.getFatigueState() + " " + data.getDeviceState() + " " + data.getValue()));
        operateListener.setSpo2HDataListener(data -> replies.add(data.getSpState() + " " + data.getDeviceState() + " " + data.getValue()));
        operateListener.setLanguageDataListener(data -> replies.add(data.getStauts() + " " + data.getLanguage()));
        // Fatigue state 2 is expected as closed and device state 5 as fatigue detection, with the
        // value taken from the last byte.
        assertEquals(FatigueOperate.FatigueStatus.CLOSE + " " + EDeviceStatus.DETECT_FTG + " 3", reply(0x81, 2, 5, 100, 3));
        assertEquals(SPO2HOperate.SPO2HStatus.OPEN + " " + EDeviceStatus.DETECT_SP + " 97", reply(0x80, 1, 4, 97));
        // Unknown state 7 and device state 9 map to UNKONW and FREE instead of failing.
        assertEquals(SPO2HOperate.SPO2HStatus.UNKONW + " " + EDeviceStatus.FREE + " 96", reply(0x80, 7, 9, 96));
        assertEquals("OPRATE_SUCCESS ENGLISH", reply(0xF4, 1, 1));
        // A reply without its language byte gives the UNKNOW status and no language.
        assertEquals("UNKNOW null", reply(0xF4, 1));
    }

    @Test
    public void customSettingsReplyDecodes() {
        operateListener.setCustomSettingDataListener(data -> replies.add(data));
        // Byte 1 at 2 marks a read. Each following byte is 1 for on and 2 for off, so 2, 2, 1, 2
        // give metric off, 24-hour off, auto heart on and auto BP off.
        CustomSettingData read = (CustomSettingData) reply(0xB8, 2, 2, 2, 1, 2);
        assertEquals(CustomOprate.DCStatus.READ_SUCCESS, read.getStatus());
        assertTrue(!read.isHaveMetricSystem() && !read.is24Hour() && read.isOpenAutoHeartDetect() && !read.isOpenAutoBpDetect());
        // A short reply gets the UNKONW status.
        assertEquals(CustomOprate.DCStatus.UNKONW, ((CustomSettingData) reply(0xB8, 1, 1)).getStatus());
    }

    @Test
    public void deviceFunctionsComeInTwoPackets() {
        operateListener.setDeviceFuctionDataListener(data -> replies.add(data));
        // The last byte numbers the packet: 1 for the first and 2 for the second.
        int[] first = new int[20];
        first[0] = 0xA7;
        first[1] = 1;
        first[7] = 0;
        // Byte 9 is expected as the all-message length, and the function bytes left at 0 mark
        // their functions as unsupported.
        first[9] = 8;
        first[18] = 1;
        first[19] = 1;
        FunctionDeviceSupportData data = (FunctionDeviceSupportData) reply(first);
        assertEquals(EFunctionStatus.SUPPORT, data.getBp());
        assertEquals(EFunctionStatus.UNSUPPORT, data.getFatigue());
        assertEquals(EFunctionStatus.UNSUPPORT, data.getHeartDetect());
        assertEquals(8, data.getAllMsgLength());
        int[] second = new int[20];
        second[0] = 0xA7;
        second[1] = 1;
        second[2] = 3;
        second[3] = 2;
        second[19] = 2;
        // The second packet fills in the very object from the first. It adds the countdown, watch
        // day and contact length, and keeps the all-message length of 8.
        assertTrue(data == reply(second));
        assertEquals(EFunctionStatus.SUPPORT, data.getCountDown());
        assertEquals(3, data.getWathcDay());
        assertEquals(2, data.getContactMsgLength());
        assertEquals(8, data.getAllMsgLength());
    }

    @Test
    public void healthReadGroupsEachDayByHalfHour() {
        // Three readings fall in the 9:00 half hour and one at 9:30. The sleep record's two
        // durations, 300 and 200, add to the 500 expected below.
        band.fiveMinute(1, 9, 0, 0, 5, 1).fiveMinute(1, 9, 10, 60, 6, 2).fiveMinute(1, 9, 25, 65, 7, 3)
                .fiveMinute(1, 9, 30, 0, 8, 4).sleep(0, 1, 2, 3, 300, 200, "12121212121212121212", 22, 50, 6, 30);
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        // The manager connects through its own client, so the looper is idled before reading.
        manager.connectDevice(MAC, (code, profile, oad) -> { }, state -> { });
        idle();
        List<String> events = new ArrayList<>();
        manager.readAllHealthData(new IAllHealthDataListener() {
            public void onProgress(float progress) {
                events.add("progress " + progress);
            }

            public void onSleepDataChange(SleepData sleepData) {
                events.add(sleepData.getDate() + " " + sleepData.getSleepDown().getDateForDb() + " " + sleepData.getAllSleepTime() + " " + sleepData.getSleepLine());
            }

            public void onReadSleepComplete() {
                events.add("sleep done");
            }

            public void onOringinFiveMinuteDataChange(OriginData originData) {
            }

            public void onOringinHalfHourDataChange(OriginHalfHourData data) {
                for (int i = 0; i < data.getHalfHourSportDatas().size(); i++) {
                    events.add(data.getHalfHourSportDatas().get(i).getTime().getMinute() + ": " + data.getHalfHourSportDatas().get(i).getStepValue());
                }
                data.getHalfHourRateDatas().forEach(rate -> events.add("rate " + rate.getRateValue()));
            }

            public void onReadOriginComplete() {
                events.add("origin done");
            }
        }, 2);
        idle();
        // Sleep comes first, dated today with a fall-asleep day of yesterday, and progress rises
        // by quarters. The 9:00 half hour sums steps 5+6+7 to 18 and averages the nonzero rates 60
        // and 65 to 62, leaving out the zero rate. The 9:30 half hour, whose only rate is 0, adds
        // no rate entry.
        assertEquals(Arrays.asList(
                java.time.LocalDate.now() + " " + java.time.LocalDate.now().minusDays(1) + " 500 12121212121212121212",
                "progress 0.25", "sleep done", "progress 0.5", "progress 0.75",
                "0: 18", "30: 8", "rate 62", "origin done", "progress 1.0"), events);
    }
}
