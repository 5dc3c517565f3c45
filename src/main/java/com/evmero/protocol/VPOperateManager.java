/*
 * Wraps one BluetoothClient per application context and keeps two pieces of shared state: mMac,
 * which connectDevice sets and every later write targets, and mHealthDataRead, the history read in
 * progress. connectDevice therefore has to come before any detect, setting, message or history
 * call, and replies are handled only once its notify subscription is set up. From then on each
 * notified packet enters handler, which asks VPProfileUtil for the packet's action and chooses
 * where it goes. readAllHealthData turns a day count into a queue of sleep reads and five-minute
 * reads, which HealthDataRead sends one at a time, moving on only when a day's end packet arrives
 * and reporting records, half-hour summaries, completions and progress to one listener.
 */
package com.evmero.protocol;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IABluetoothStateListener;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IAllHealthDataListener;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.profile.VPProfile;
import com.evmero.protocol.profile.VPProfileUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The band SDK's entry: one per app. Commands go out through the factory's operates; every packet
 * the band notifies goes to the listener slot of its action, or to the running history read.
 */
public class VPOperateManager {

    /**
     * The single instance; getMangerInstance replaces it when asked with a different application
     * context.
     */
    private static VPOperateManager mVPOperateManager;

    /**
     * readAllHealthData takes the first min(days, 5) of these in array order, so this order is the
     * order in which the days are read.
     */
    private final static byte[][] SLEEP_READS = {VPProfile.SLEEP_READ_TODAY, VPProfile.SLEEP_READ_YESTERDAY,
            VPProfile.SLEEP_READ_BEFORYESTDAY, VPProfile.SLEEP_READ_3, VPProfile.SLEEP_READ_4};
    /**
     * Only three entries, so a request for more than three days still gets at most three
     * five-minute reads.
     */
    private final static byte[][] ORIGIN_READS = {VPProfile.ORIGA_READ_TODAY, VPProfile.ORIGA_READ_YESTERDAY,
            VPProfile.ORIGA_READ_BEFORYESTDAY};

    /**
     * Always an application context; getMangerInstance compares it by identity to decide whether
     * to reuse this manager.
     */
    private final Context mContext;
    /**
     * Every scan, connect, notify subscription and write goes through this one client.
     */
    private final BluetoothClient mClient;
    /**
     * Gives the operate for an action, both for sending commands and for parsing the packets
     * handler routes to the listener.
     */
    private final VPOperateFactory mOperateFactory = new VPOperateFactory();
    /**
     * Holds the listener slots filled by startDetectBP and readDetectBP and receives every packet
     * that is not part of a history read.
     */
    private final VPOperateListener mOperateListener = new VPOperateListener();
    /**
     * Sends the history reads, which no operate of the factory handles.
     */
    private final VPOperateAbstarct mHistoryOperate = new VPOperateAbstarct() {
    };
    /**
     * Null until connectDevice runs, and kept even if the connect then fails; every command is
     * written to this address.
     */
    private String mMac;
    /**
     * Null until the first readAllHealthData; until then handler drops packets of the two history
     * actions. Each new read replaces the old one, which gets no further packets.
     */
    private HealthDataRead mHealthDataRead;

    /**
     * Private so that instances come only from getMangerInstance, which passes an application
     * context.
     */
    private VPOperateManager(Context context) {
        mContext = context;
        mClient = new BluetoothClient(context);
    }

    /**
     * A context of another app gets a new manager.
     */
    public static synchronized VPOperateManager getMangerInstance(Context context) {
        // Normalising to the application context lets activities and services of one app share the
        // same manager.
        Context application = context.getApplicationContext();
        // Identity comparison: any other application context builds a fresh manager with its own
        // client, and the old manager's state is no longer reachable from here.
        if (mVPOperateManager == null || mVPOperateManager.mContext != application) {
            mVPOperateManager = new VPOperateManager(application);
        }
        return mVPOperateManager;
    }

    /**
     * Results arrive on searchResponse; the client does the whole scan.
     */
    public void startScanDevice(SearchResponse searchResponse) {
        mClient.search(searchResponse);
    }

    public void stopScanDevice() {
        mClient.stopSearch();
    }

    /**
     * The listener goes to the client unchanged and is tied to this mac.
     */
    public void registerConnectStatusListener(String mac, IABleConnectStatusListener listener) {
        mClient.registerConnectStatusListener(mac, listener);
    }

    public void registerBluetoothStateListener(IABluetoothStateListener listener) {
        mClient.registerBluetoothStateListener(listener);
    }

    /**
     * Connects, then switches notify on; the band's packets are handled from then on.
     */
    public void connectDevice(final String mac, final IConnectResponse connectResponse, final INotifyResponse notifyResponse) {
        // Stored before connecting, so commands issued while the connect is still pending already
        // target this address.
        mMac = mac;
        // Callback order: the connect state is reported first, and notify is switched on only
        // after a successful connect.
        mClient.connect(mac, (code, profile) -> {
            // isOadModel is true only when a profile is present and lists the OAD service; a
            // failed connect with a null profile reports false.
            connectResponse.connectState(code, profile, profile != null && profile.containsService(VPProfile.OAD_UUID));
            // On failure no subscription is made, so notifyResponse is never called.
            if (code != Constants.REQUEST_SUCCESS) {
                return;
            }
            // All band packets arrive through this one characteristic subscription; handler sorts
            // them out by action.
            mClient.notify(mac, VPProfile.BATTERY_SERVICE_UUID, VPProfile.BATTERY_READ_UUID, new BleNotifyResponse() {
                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    handler(character, value);
                }

                @Override
                public void onResponse(int code) {
                    // Reports the outcome of enabling notify, separately from any packets.
                    notifyResponse.notifyState(code);
                }
            });
        });
    }

    /**
     * Runs for each notified packet; the action comes from the characteristic and the packet bytes
     * together.
     */
    private void handler(UUID character, byte[] value) {
        String action = VPProfileUtil.getAction(character, value);
        VPLogger.i("onNotify,action=" + action + ",value=" + VpBleByteUtil.byte2HexForShow(value));
        // Only these two actions belong to a history read; everything else goes to the operate
        // listener.
        if (action.equals(VPProfile.READ_BATTERY_SLEEP_OPRATE) || action.equals(VPProfile.READ_BATTERY_ORIGINAL_OPRATE)) {
            if (mHealthDataRead != null) {
                mHealthDataRead.handler(value);
            }
        } else {
            // The factory's operate for the action does the parsing; the operate listener hands
            // the result to the slot for that action.
            mOperateListener.listener(action, value, mOperateFactory.createOperate(action));
        }
    }

    /**
     * The listener is stored before the command is written, so the band's first reply already
     * finds it.
     */
    public void startDetectBP(IBleWriteResponse response, IBPDetectDataListener listener, EBPDetectModel model) {
        mOperateListener.setbPDataChangeListener(listener);
        mOperateFactory.createOperate(VPProfile.BP_OPRATE).startDetectBP(mClient, mMac, getWriteResponse(response), model);
    }

    /**
     * Leaves the detect listener in place, so packets arriving after the stop still reach it.
     */
    public void stopDetectBP(IBleWriteResponse response, EBPDetectModel model) {
        mOperateFactory.createOperate(VPProfile.BP_OPRATE).stopDetectBP(mClient, mMac, getWriteResponse(response), model);
    }

    /**
     * Same order as startDetectBP: listener first, then the read command.
     */
    public void readDetectBP(IBleWriteResponse response, IBPSettingDataListener listener) {
        mOperateListener.setbPSettingDataListener(listener);
        mOperateFactory.createOperate(VPProfile.BP_MODEL_SETTING_OPRATE).readDetectBp(mClient, mMac, getWriteResponse(response));
    }

    /**
     * Sets no listener; only the write status comes back, through response.
     */
    public void sendSocialMsgContent(IBleWriteResponse response, ContentSetting contentSetting) {
        mOperateFactory.createOperate(VPProfile.DEVICE_MSG_OPRATE).sendSocialMsgContent(mClient, mMac, getWriteResponse(response), contentSetting);
    }

    /**
     * Adapts the SDK's write callback to the client's type; the status code passes through
     * unchanged.
     */
    private BleWriteResponse getWriteResponse(IBleWriteResponse response) {
        return response::onResponse;
    }

    /**
     * Reads the sleep of the last days, then their five-minute records, a day at a time; the
     * commands that exist bound the days.
     */
    public void readAllHealthData(IAllHealthDataListener listener, int days) {
        // The copy into a new ArrayList is needed because a list from Arrays.asList cannot grow,
        // and addAll below would throw. With days 4, four sleep reads are taken here and min(4, 3)
        // = 3 five-minute reads below, 7 commands in all. Days 0 gives an empty queue and no
        // callbacks ever; a negative count makes subList throw IndexOutOfBoundsException.
        List<byte[]> commands = new ArrayList<>(Arrays.asList(SLEEP_READS).subList(0, Math.min(days, SLEEP_READS.length)));
        // Counted before the five-minute reads are added; this is the point at which dayRead
        // reports that sleep is complete.
        int sleepDays = commands.size();
        commands.addAll(Arrays.asList(ORIGIN_READS).subList(0, Math.min(days, ORIGIN_READS.length)));
        mHealthDataRead = new HealthDataRead(listener, commands, sleepDays);
        // Only the first command goes out here; dayRead sends each later one after the previous
        // day ends.
        mHealthDataRead.next();
    }

    /**
     * One history read. Each command's day ends with HISTORY_END, and then the next goes out;
     * packets of any other read are passed over.
     */
    private class HealthDataRead {
        final IAllHealthDataListener listener;
        final List<byte[]> commands;
        final int sleepDays;
        /**
         * Index of the command in flight, and also the number of days already finished.
         */
        int done;
        /**
         * A sleep record waits here for its sleep-line packets and is sent when the next record or
         * the day's end arrives.
         */
        SleepData sleepData;
        /**
         * Five-minute records of the current day only; cleared after the day's half-hour summary.
         */
        final List<OriginData> originDatas = new ArrayList<>();

        HealthDataRead(IAllHealthDataListener listener, List<byte[]> commands, int sleepDays) {
            this.listener = listener;
            this.commands = commands;
            this.sleepDays = sleepDays;
        }

        /**
         * Does nothing once the queue is used up. The write status is only logged.
         */
        void next() {
            if (done < commands.size()) {
                mHistoryOperate.send(commands.get(done), mClient, mMac, code -> VPLogger.i("history read cmd status:" + code));
            }
        }

        void handler(byte[] value) {
            // Once every command is done, all further packets are ignored.
            if (done >= commands.size()) {
                return;
            }
            byte[] command = commands.get(done);
            // A packet belongs to the current command only if its first byte equals the command's
            // first byte and its second byte equals the command's last byte; packets shorter than
            // 3 bytes are dropped before any indexing.
            if (value.length < 3 || value[0] != command[0] || value[1] != command[command.length - 1]) {
                return;
            }
            int[] data = VpBleByteUtil.byte2HexToIntArr(value);
            Calendar day = Calendar.getInstance();
            // The second byte, as data[1], is the number of days back: with 2, day becomes two
            // days before today. Only the date fields of day are used later.
            day.add(Calendar.DAY_OF_MONTH, -data[1]);
            // The end marker closes the day for both kinds of read; the header byte decides which
            // summary goes out.
            if (value[2] == VPProfile.HISTORY_END) {
                if (value[0] == VPProfile.HEAD_SLEEP) {
                    // Flushes the day's last sleep record, which no following record would
                    // otherwise send.
                    sendSleepData();
                } else {
                    // Sent even for a day with no records, as empty lists and a step total of 0.
                    listener.onOringinHalfHourDataChange(getHalfHourData());
                    // Cleared so the next day's half-hour summary does not include this day.
                    originDatas.clear();
                }
                dayRead();
            } else if (value[0] == VPProfile.HEAD_ORIGAL) {
                OriginData originData = new OriginData();
                originData.setTime(getTimeData(day, data[2], data[3]));
                originData.setRateValue(data[4]);
                // High byte first: data[5] = 1 and data[6] = 44 give 256 + 44 = 300 steps.
                originData.setStepValue(data[5] << 8 | data[6]);
                originData.setSportValue(data[7] << 8 | data[8]);
                originDatas.add(originData);
                // Each record is reported at once; the half-hour summary comes only at the day's
                // end.
                listener.onOringinFiveMinuteDataChange(originData);
            } else if (value[2] == VPProfile.SLEEP_RECORD) {
                // Sends any previous record first, so each record reaches the listener once, with
                // every sleep line that followed it.
                sendSleepData();
                Calendar downDay = (Calendar) day.clone();
                // When the time in data[12..13] is later in the day than the one in data[14..15],
                // it is put on the day before: 23:10 against 06:40 gives 1390 > 400, so downDay
                // moves back one day.
                if (data[12] * 60 + data[13] > data[14] * 60 + data[15]) {
                    downDay.add(Calendar.DAY_OF_MONTH, -1);
                }
                // The sleep line starts empty and is filled by the SLEEP_LINE packets that follow.
                sleepData = new SleepData(data[3], data[4], data[5], data[6] << 8 | data[7], data[8] << 8 | data[9],
                        data[10] << 8 | data[11], "", getTimeData(downDay, data[12], data[13]), getTimeData(day, data[14], data[15]));
            } else if (value[2] == VPProfile.SLEEP_LINE && sleepData != null) {
                // Everything after the 3-byte header is read as ASCII and appended, so a line
                // spread over several packets is joined in arrival order.
                sleepData.setSleepLine(sleepData.getSleepLine() + new String(value, 3, value.length - 3, StandardCharsets.US_ASCII));
            }
        }

        private void sendSleepData() {
            if (sleepData != null) {
                listener.onSleepDataChange(sleepData);
                // Cleared so the same record is not sent again by the next record or by the day's
                // end.
                sleepData = null;
            }
        }

        private void dayRead() {
            // Counted first, so the checks below see the number of finished days.
            done++;
            if (done == sleepDays) {
                // With 4 sleep reads this fires when the fourth day ends; for any days of 1 or
                // more, sleepDays is less than the queue size, because at least one five-minute
                // read follows.
                listener.onReadSleepComplete();
            }
            if (done == commands.size()) {
                listener.onReadOriginComplete();
            }
            // The cast comes before the division; integer division would report 0 until the very
            // end. With 7 commands the values are 1/7, 2/7 and so on up to exactly 1.0.
            listener.onProgress((float) done / commands.size());
            // Called after the callbacks; after the last day it sends nothing.
            next();
        }

        /**
         * Rates: the mean of the non-zero ones, for a half hour that has any. Steps and sport:
         * summed.
         */
        private OriginHalfHourData getHalfHourData() {
            // Key is the half hour of the day, 0 to 47, and the TreeMap keeps the keys ascending:
            // 08:25 gives 505 / 30 = 16 and 08:35 gives 515 / 30 = 17.
            Map<Integer, List<OriginData>> halfHours = new TreeMap<>();
            for (OriginData originData : originDatas) {
                TimeData time = originData.getTime();
                halfHours.computeIfAbsent((time.getHour() * 60 + time.getMinute()) / 30, key -> new ArrayList<>()).add(originData);
            }
            List<HalfHourRateData> rateDatas = new ArrayList<>();
            List<HalfHourSportData> sportDatas = new ArrayList<>();
            int allStep = 0;
            for (Map.Entry<Integer, List<OriginData>> halfHour : halfHours.entrySet()) {
                TimeData first = halfHour.getValue().get(0).getTime();
                // The date comes from the group's first record; hour and minute are rebuilt from
                // the key, so 17 becomes 08:30.
                TimeData time = new TimeData(first.getYear(), first.getMonth(), first.getDay(), halfHour.getKey() / 2, halfHour.getKey() % 2 * 30, 0);
                int rateSum = 0;
                int rateCount = 0;
                int step = 0;
                int sport = 0;
                for (OriginData originData : halfHour.getValue()) {
                    // Zero rates are left out of the mean: 0, 71 and 72 give (71 + 72) / 2 = 71,
                    // since integer division drops the .5.
                    if (originData.getRateValue() > 0) {
                        rateSum += originData.getRateValue();
                        rateCount++;
                    }
                    step += originData.getStepValue();
                    sport += originData.getSportValue();
                }
                // A half hour whose rates are all zero gets no rate entry but still gets a sport
                // entry, so the rate list can be shorter than the sport list.
                if (rateCount > 0) {
                    rateDatas.add(new HalfHourRateData(time, rateSum / rateCount));
                }
                sportDatas.add(new HalfHourSportData(time, step, sport));
                allStep += step;
            }
            // The blood-pressure list is always empty here.
            return new OriginHalfHourData(rateDatas, sportDatas, new ArrayList<HalfHourBpData>(), allStep);
        }

        private TimeData getTimeData(Calendar day, int hour, int minute) {
            // Calendar months start at 0, so one is added to give 1 to 12; seconds are always 0.
            return new TimeData(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        }
    }
}
