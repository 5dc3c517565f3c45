package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import dalvik.system.CloseGuard;

import com.evmero.protocol.util.VpBleByteUtil;
import com.zalbeno.H5PlusPlugin.Plugin_HBand;
import com.zalbeno.service.LongRunningService;
import com.zalbeno.utils.DateUtils;
import com.zalbeno.utils.SharedPreferencesHelper;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import standin.Band;
import standin.UploadServer;

/**
 * The start: plays the H5+ host and its page under Robolectric (the Android host here). It hands
 * Plugin_HBand the app's context, switches Bluetooth on, puts two stand-in bands in range, starts
 * the upload server stand-in, then calls the plug-in by name as a page does and prints every
 * callback and return value, and what the band and the server received.
 * Run: mvn -q test -Dtest=PageExample
 */
@RunWith(RobolectricTestRunner.class)
public class PageExample {
    private final Plugin_HBand plugin = new Plugin_HBand();
    private final IWebview page = (callbackId, status, message, keepCallback) ->
            System.out.println("  callback " + callbackId + " " + (status == JSUtil.OK ? "OK" : "ERROR")
                    + (keepCallback ? " (kept) " : " ") + message);

    @Test
    public void run() throws Exception {
        // Quiet: each DAO leaves its database to the collector, and CloseGuard would report each.
        CloseGuard.setEnabled(false);
        Application application = RuntimeEnvironment.getApplication();
        plugin.init(application);
        BluetoothAdapter.getDefaultAdapter().enable();
        Band band = new Band("AA:BB:CC:DD:EE:FF", "HBand A").bpReading(125, 82).bpSettings(true, 130, 85);
        for (int daysBack = 0; daysBack < 3; daysBack++) {
            for (int minute = 0; minute < 60; minute += 5) {
                band.fiveMinute(daysBack, 8, minute, minute % 15 == 0 ? 0 : 70 + minute / 5, 100 + minute, 10);
            }
            band.sleep(daysBack, 0, 4, 1, 150, 300, "0011122221111100", 23, 10, 6, 40);
        }
        Band.IN_RANGE.add(band);
        Band.IN_RANGE.add(new Band("11:22:33:44:55:66", "HBand B"));
        UploadServer server = new UploadServer();
        String today = DateUtils.getCurrentDate();

        call("funStartUploadService", "[[\"" + server.url() + "\",\"user-1\"]]");
        call("funScanDevice", "[\"scan\"]");
        call("funConnectDevice", "[\"bind\",\"AA:BB:CC:DD:EE:FF\"]");
        call("funStartDetectBP", "[\"bp\"]");
        call("funReadDetectBP", "[\"bpSettings\"]");
        call("funStopDetectBP", "[]");
        call("PluginTestFunctionSyncArrayArgu", "[[\"a\",\"b\",\"c\",\"d\"]]");
        call("funSaveDetectBP", "[[120,80]]");
        // A reading's time is kept to the second and is UNIQUE; a page's calls are seconds apart.
        Thread.sleep(1000);
        call("funReadHealth", "[\"health\"]");
        for (String list : new String[]{"funGetDetectBPList", "funGetSportList", "funGetRateList", "funGetSleepList"}) {
            call(list, "[[\"" + today + "\"]]");
        }

        System.out.println("Android runs the started upload service once");
        Intent started = shadowOf(application).getNextStartedService();
        Robolectric.buildService(LongRunningService.class, started).create().startCommand(0, 1);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(application);
        for (int wait = 0; wait < 100 && preferences.getString("uploadDate", null) == null; wait++) {
            Thread.sleep(100);
        }
        System.out.println("  uploadDate now " + preferences.getString("uploadDate", null));

        System.out.println("The band " + band.mac + " received:");
        for (byte[] command : band.received) {
            System.out.println("  " + VpBleByteUtil.byte2HexForShow(command));
        }
        System.out.println("The server received:");
        for (Map<String, String> form : server.received) {
            System.out.println("  " + form);
        }
        server.stop();
    }

    /**
     * One page call by name, as the H5+ runtime makes it; then the phone runs for a few seconds.
     */
    private void call(String method, String arguments) throws Exception {
        System.out.println(method + " " + arguments);
        Object returned = plugin.getClass().getMethod(method, IWebview.class, JSONArray.class)
                .invoke(plugin, page, new JSONArray(arguments));
        if (returned != null) {
            System.out.println("  returned " + returned);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
