/*
 * Runs the H5+ plugin's page calls under Robolectric against a Band in range and checks both
 * sides. One side is the callbacks the page receives, recorded as strings. The other is what the
 * band received or what the DAOs stored. Static connection and upload fields are reset for each
 * test. Delayed work runs only when idle advances the main looper's clock, so each test idles long
 * enough for scans, measurements and reads to finish.
 */
package com.zalbeno.H5PlusPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.zalbeno.bluetooth.bluetoothUtils;
import com.zalbeno.dao.BpDataDao;
import com.zalbeno.dao.RateDataDao;
import com.zalbeno.dao.SleepDataDao;
import com.zalbeno.dao.SportDataDao;
import com.zalbeno.service.LongRunningService;
import com.zalbeno.utils.SharedPreferencesHelper;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import standin.Band;

@RunWith(RobolectricTestRunner.class)
public class PluginHBandTest {
    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    private final Plugin_HBand plugin = new Plugin_HBand();
    private final List<String> callbacks = new ArrayList<>();
    /**
     * Each callback becomes one string of id, status and message, so a test can check both the
     * status and the JSON text.
     */
    private final IWebview page = (id, status, message, keep) -> callbacks.add(id + " " + status + " " + message);
    private Application application;
    private Band band;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        plugin.init(application);
        // These fields are static and outlive a test, so they are reset before each one.
        bluetoothUtils.isConnectDevice = false;
        LongRunningService.SERVER_URL = "";
        LongRunningService.USER_ID = "";
        BluetoothAdapter.getDefaultAdapter().enable();
        Band.IN_RANGE.clear();
        // The band holds a blood-pressure reading of 125/82 and private-mode settings of 130/85.
        // For today and each of the two days before, it also holds four five-minute records and
        // one sleep record.
        band = new Band(MAC, "HBand A").bpReading(125, 82).bpSettings(true, 130, 85);
        for (int daysBack = 0; daysBack < 3; daysBack++) {
            band.fiveMinute(daysBack, 8, 0, 0, 10, 1).fiveMinute(daysBack, 8, 5, 70, 20, 2).fiveMinute(daysBack, 8, 25, 80, 30, 3)
                    .fiveMinute(daysBack, 8, 30, 90 + daysBack, 40, 4)
                    .sleep(daysBack, 0, 3, 2, 120, 300, "0000111122221111222211110000", 23, 30, 7, 0);
        }
        // A second band in range lets the scan test check that both bands are listed.
        Band.IN_RANGE.addAll(Arrays.asList(band, new Band("11:22:33:44:55:66", "HBand B")));
    }

    private static JSONArray args(Object... values) {
        return new JSONArray(Arrays.asList(values));
    }

    private void idle(int seconds) {
        // Advances the main looper's clock, running any task posted with a delay up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void startAndConnect() {
        plugin.funStartUploadService(page, args(args("http://127.0.0.1:1/", "user")));
        plugin.funConnectDevice(page, args("bind", MAC));
        idle(1);
        // Clears the bind callbacks so a test sees only its own.
        callbacks.clear();
    }

    private JSONObject lastCallback(String id) throws Exception {
        String last = callbacks.get(callbacks.size() - 1);
        // Fails with the whole callback text unless the callback is OK for that id. The JSON is
        // cut from the first '{'.
        assertTrue(last, last.startsWith(id + " " + JSUtil.OK + " "));
        return new JSONObject(last.substring(last.indexOf('{')));
    }

    private static String day(int daysBack) {
        return LocalDate.now().minusDays(daysBack).toString();
    }

    @Test
    public void echoReturnsFourValuesAndPushesAPhoneMessage() throws Exception {
        plugin.funStartUploadService(page, args(args("", "user")));
        // Exactly four strings echo back as RetArgu1 to RetArgu4, and the call also pushes a phone
        // message to the band.
        String echo = plugin.PluginTestFunctionSyncArrayArgu(page, args(args("a", "b", "c", "d")));
        assertEquals("{\"RetArgu1\":\"a\",\"RetArgu2\":\"b\",\"RetArgu3\":\"c\",\"RetArgu4\":\"d\"}", echo);
        idle(1);
        byte[] message = band.received.get(0);
        assertEquals((byte) 0xC2, message[0]);
        assertTrue(new String(message, 4, message.length - 4, "UTF-8").startsWith("示例企业"));

        // Three arguments give the string "null".
        assertEquals("null", plugin.PluginTestFunctionSyncArrayArgu(page, args(args("a", "b", "c"))));
    }

    @Test
    public void scanListsEachBandInRangeOnce() throws Exception {
        plugin.funStartUploadService(page, args(args("", "user")));
        plugin.funScanDevice(page, args("scan"));
        // The scan reports once, after it ends, within the six seconds idled.
        idle(6);
        JSONObject result = lastCallback("scan");
        assertEquals("蓝牙搜索结束", result.getString("msg"));
        assertEquals("[{\"name\":\"HBand A\",\"value\":\"AA:BB:CC:DD:EE:FF\"},{\"name\":\"HBand B\",\"value\":\"11:22:33:44:55:66\"}]",
                result.getJSONArray("data").toString());
    }

    @Test
    public void stoppedScanSendsNothing() {
        plugin.funStartUploadService(page, args(args("", "user")));
        plugin.funScanDevice(page, args("scan"));
        idle(1);
        plugin.funStopScanDevice(page, args());
        idle(6);
        // A scan stopped after one second never reports.
        assertEquals(Collections.emptyList(), callbacks);
    }

    @Test
    public void connectBindsAndSavesTheMac() throws Exception {
        plugin.funStartUploadService(page, args(args("", "user")));
        plugin.funConnectDevice(page, args("bind", MAC));
        idle(1);
        assertEquals("绑定成功", lastCallback("bind").getString("msg"));
        // A successful bind saves the mac under "mac" and sets the connected flag.
        assertEquals(MAC, SharedPreferencesHelper.getInstance(application).getString("mac", ""));
        assertTrue(bluetoothUtils.isConnectDevice);
    }

    @Test
    public void bpMeasurementReportsProgressToTheBandsPressuresAndStops() throws Exception {
        startAndConnect();
        plugin.funStartDetectBP(page, args("bp"));
        idle(6);
        // Five callbacks arrive, the last at progress 100 with the band's 125/82. The last command
        // sent, 0x90, 0, 0, shows as -112, 0, 0.
        assertEquals(5, callbacks.size());
        JSONObject last = lastCallback("bp").getJSONObject("data");
        assertEquals(100, last.getInt("progress"));
        assertEquals(125, last.getInt("highPressure"));
        assertEquals(82, last.getInt("lowPressure"));
        assertEquals("[-112, 0, 0]", Arrays.toString(band.received.get(band.received.size() - 1)));
    }

    @Test
    public void stopBpEndsTheMeasurement() {
        startAndConnect();
        plugin.funStartDetectBP(page, args("bp"));
        idle(2);
        plugin.funStopDetectBP(page, args());
        idle(6);
        // Stopping after two seconds leaves two callbacks, and 0x90, 0, 0 is still the last
        // command sent.
        assertEquals(2, callbacks.size());
        assertEquals("[-112, 0, 0]", Arrays.toString(band.received.get(band.received.size() - 1)));
    }

    @Test
    public void bpSettingsComeBackAsTheBandHasThem() throws Exception {
        startAndConnect();
        plugin.funReadDetectBP(page, args("set"));
        idle(1);
        JSONObject result = lastCallback("set");
        assertEquals("读取手动检测血压", result.getString("msg"));
        assertEquals("{\"status\":\"OPRATE_SUCCESS\",\"model\":\"DETECT_MODEL_PRIVATE\",\"highPressure\":130,\"lowPressure\":85}",
                result.getJSONObject("data").toString());
    }

    @Test
    public void savedBpIsStoredAndTheSameSecondTwiceFails() throws Exception {
        plugin.funGetDetectBPList(page, args(args(day(0))));
        // Waits until the clock is early in a second so both saves fall in the same second. The
        // second save is then refused, and only the first pressure is stored.
        while (System.currentTimeMillis() % 1000 > 300) {
            Thread.sleep(20);
        }
        assertEquals("{\"flag\":true,\"msg\":\"血压保存成功\"}", plugin.funSaveDetectBP(page, args(args(120, 80))));
        assertEquals("{\"flag\":false,\"msg\":\"血压保存失败\"}", plugin.funSaveDetectBP(page, args(args(121, 81))));
        assertEquals(120, new BpDataDao(application).query(day(0)).get(0).getHighValue());
    }

    @Test
    public void dayListsReturnThatDaysRowsNewestFirst() throws Exception {
        startAndConnect();
        plugin.funReadHealth(page, args("health"));
        idle(6);
        JSONArray rates = new JSONObject(plugin.funGetRateList(page, args(args(day(1))))).getJSONArray("data");
        // Rows come newest first. For one day back, the 8:30 rate of 91 comes first, then 75, the
        // average of 70 and 80 with the zero rate left out.
        assertEquals(91, rates.getJSONObject(0).getInt("rateValue"));
        assertEquals(75, rates.getJSONObject(1).getInt("rateValue"));
        JSONArray sports = new JSONObject(plugin.funGetSportList(page, args(args(day(0))))).getJSONArray("data");
        // Today's newest step row is 8:30. The next row sums 10, 20 and 30 to 60.
        assertEquals(30, sports.getJSONObject(0).getJSONObject("time").getInt("minute"));
        assertEquals(60, sports.getJSONObject(1).getInt("stepValue"));
        JSONArray sleeps = new JSONObject(plugin.funGetSleepList(page, args(args(day(2))))).getJSONArray("data");
        assertEquals("0000111122221111222211110000", sleeps.getJSONObject(0).getString("sleepLine"));
        JSONArray bps = new JSONObject(plugin.funGetDetectBPList(page, args(args(day(0))))).getJSONArray("data");
        // The health read stores the band's reading of 125 as today's blood pressure.
        assertEquals(125, bps.getJSONObject(0).getInt("highValue"));
        // A day with no records gives an empty array, not an error.
        assertEquals("[]", new JSONObject(plugin.funGetSleepList(page, args(args(day(3))))).getJSONArray("data").toString());
    }

    @Test
    public void startUploadServiceStartsTheServiceAndKeepsAnEarlierUserId() throws Exception {
        plugin.funStartUploadService(page, args(args("http://127.0.0.1:1/", "user-1")));
        assertEquals(LongRunningService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());

        plugin.funScanDevice(page, args("scan"));
        // With only a URL given, the earlier user id is kept and the service is started again. The
        // scan begun before still reports once.
        plugin.funStartUploadService(page, args(args("http://127.0.0.1:2/")));
        assertEquals("http://127.0.0.1:2/", LongRunningService.SERVER_URL);
        assertEquals("user-1", LongRunningService.USER_ID);
        Intent again = shadowOf(application).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), again.getComponent().getClassName());
        idle(6);
        assertEquals(1, callbacks.size());
        assertEquals("蓝牙搜索结束", lastCallback("scan").getString("msg"));
    }

    @Test
    public void healthReadStoresTheBandsRecordsAndAnAutoBpReading() throws Exception {
        startAndConnect();
        plugin.funReadHealth(page, args("health"));
        idle(6);
        // The health read's last callback carries progress 1.0, and six callbacks arrive in all.
        assertEquals(1.0, lastCallback("health").getDouble("data"), 0);
        assertEquals(6, callbacks.size());
        for (int daysBack = 0; daysBack < 3; daysBack++) {
            // Each of the three days gets two half-hour rate rows, two half-hour step rows and one
            // sleep row.
            assertEquals(2, new RateDataDao(application).query(day(daysBack)).size());
            assertEquals(2, new SportDataDao(application).query(day(daysBack)).size());
            assertEquals(1, new SleepDataDao(application).query(day(daysBack)).size());
        }
        // The band's reading is stored with its low value of 82.
        assertEquals(82, new BpDataDao(application).query(day(0)).get(0).getLowValue());
    }

    @Test
    public void savedBandReconnectsAtInitAndWhenBluetoothIsSwitchedOn() {
        SharedPreferencesHelper.getInstance(application).putString("mac", MAC);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        // A saved mac plus a bonded device with that address lets init reconnect without a scan.
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        bluetoothUtils.init(application);
        idle(1);
        assertTrue(bluetoothUtils.isConnectDevice);

        adapter.disable();
        // The state broadcasts drive the connection: off clears the flag, and on reconnects to the
        // saved band.
        application.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle(1);
        assertFalse(bluetoothUtils.isConnectDevice);
        adapter.enable();
        application.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle(1);
        assertTrue(bluetoothUtils.isConnectDevice);
    }

    @Test
    public void sync3HealthDataStoresRateAndSport() {
        startAndConnect();
        bluetoothUtils.sync3HealthData();
        idle(1);
        // The three-day sync stores rates and steps but no sleep.
        assertEquals(2, new RateDataDao(application).query(day(2)).size());
        assertEquals(2, new SportDataDao(application).query(day(0)).size());
        assertEquals(0, new SleepDataDao(application).query(day(0)).size());
    }

    @Test
    public void pageErrorsAnswerAsTheCodeChecks() throws Exception {
        plugin.funStartUploadService(page, args(args("", "user")));
        plugin.funStartDetectBP(page, args("bp"));
        // Before any bind, blood pressure answers that no device is connected, and the health read
        // answers that no device is bound.
        assertEquals("未连接设备", lastCallback("bp").getString("msg"));
        plugin.funReadHealth(page, args("health"));
        assertEquals("还未绑定设备，请先去绑定一个设备吧", lastCallback("health").getString("msg"));

        // An address with no band in range neither connects nor gets saved.
        plugin.funConnectDevice(page, args("bind", "00:00:00:00:00:01"));
        idle(1);
        assertFalse(bluetoothUtils.isConnectDevice);
        assertEquals("", SharedPreferencesHelper.getInstance(application).getString("mac", ""));

        plugin.funConnectDevice(page, args("bind", MAC));
        idle(1);
        plugin.funScanDevice(page, args("scan"));
        // A scan while connected answers with the ERROR status.
        assertEquals("scan " + JSUtil.ERROR + " 已连接设备", callbacks.get(callbacks.size() - 1));

        BluetoothAdapter.getDefaultAdapter().disable();
        plugin.funScanDevice(page, args("scan"));
        // With Bluetooth off, the scan answers with the OK status but with flag false.
        assertEquals("蓝牙未开启", lastCallback("scan").getString("msg"));
        assertFalse(lastCallback("scan").getBoolean("flag"));
    }
}
