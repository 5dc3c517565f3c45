package standin;

import android.os.Handler;
import android.os.Looper;

import com.evmero.protocol.profile.VPProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for the smart band (a device, not rebuilt): a MAC and a name that the BLE client
 * stand-in reaches while the band is IN_RANGE. It keeps every command it receives and answers the
 * ones the plug-in's jobs send, in VPProfile's packet layouts, from the values it is given: a BP
 * measurement, its BP settings, and its five-minute and sleep records by day.
 */
public class Band {
    /**
     * The bands the phone can reach.
     */
    public static final List<Band> IN_RANGE = new ArrayList<>();

    /**
     * A BP measurement reports progress every BP_STEP_MILLIS, in fifths.
     */
    public static final long BP_STEP_MILLIS = 1000;

    public final String mac;
    public final String name;
    public int rssi = -60;
    public final List<UUID> services = new ArrayList<>(Arrays.asList(VPProfile.BATTERY_SERVICE_UUID));
    public final List<byte[]> received = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Consumer<byte[]> toPhone;
    private int highPressure;
    private int lowPressure;
    private byte[] bpSettings = {VPProfile.HEAD_BP_MODEL, 1, 0, 0, 0};
    private final Map<Integer, List<byte[]>> fiveMinutes = new HashMap<>();
    private final Map<Integer, List<byte[]>> sleeps = new HashMap<>();

    public Band(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public static Band find(String mac) {
        for (Band band : IN_RANGE) {
            if (band.mac.equals(mac)) {
                return band;
            }
        }
        return null;
    }

    /**
     * The pressures the next measurement ends with.
     */
    public Band bpReading(int highPressure, int lowPressure) {
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
        return this;
    }

    public Band bpSettings(boolean privateModel, int highPressure, int lowPressure) {
        bpSettings = new byte[]{VPProfile.HEAD_BP_MODEL, 1, (byte) (privateModel ? 1 : 0), (byte) highPressure, (byte) lowPressure};
        return this;
    }

    public Band fiveMinute(int daysBack, int hour, int minute, int rate, int steps, int sport) {
        day(fiveMinutes, daysBack).add(new byte[]{VPProfile.HEAD_ORIGAL, (byte) daysBack, (byte) hour, (byte) minute,
                (byte) rate, (byte) (steps >> 8), (byte) steps, (byte) (sport >> 8), (byte) sport});
        return this;
    }

    /**
     * A night that ends daysBack days ago at the wake time; the sleep line is one state a
     * character.
     */
    public Band sleep(int daysBack, int caliFlag, int quality, int wakeCount, int deepMinutes, int lightMinutes,
                      String sleepLine, int downHour, int downMinute, int upHour, int upMinute) {
        int allMinutes = deepMinutes + lightMinutes;
        List<byte[]> packets = day(sleeps, daysBack);
        packets.add(new byte[]{VPProfile.HEAD_SLEEP, (byte) daysBack, VPProfile.SLEEP_RECORD, (byte) caliFlag, (byte) quality,
                (byte) wakeCount, (byte) (deepMinutes >> 8), (byte) deepMinutes, (byte) (lightMinutes >> 8), (byte) lightMinutes,
                (byte) (allMinutes >> 8), (byte) allMinutes, (byte) downHour, (byte) downMinute, (byte) upHour, (byte) upMinute});
        byte[] line = sleepLine.getBytes(StandardCharsets.US_ASCII);
        for (int from = 0; from < line.length; from += 17) {
            byte[] packet = Arrays.copyOf(new byte[]{VPProfile.HEAD_SLEEP, (byte) daysBack, VPProfile.SLEEP_LINE}, 3 + Math.min(17, line.length - from));
            System.arraycopy(line, from, packet, 3, packet.length - 3);
            packets.add(packet);
        }
        return this;
    }

    private static List<byte[]> day(Map<Integer, List<byte[]>> days, int daysBack) {
        return days.computeIfAbsent(daysBack, key -> new ArrayList<>());
    }

    /**
     * The link to the phone, from the BLE client at connect.
     */
    public void connect(Consumer<byte[]> toPhone) {
        this.toPhone = toPhone;
    }

    public void receive(byte[] command) {
        received.add(command);
        switch (command[0]) {
            case VPProfile.HEAD_BP:
                handler.removeCallbacksAndMessages(this);
                if (command[1] == 1) {
                    for (int step = 1; step <= 5; step++) {
                        int progress = step * 20;
                        byte[] packet = {VPProfile.HEAD_BP, (byte) (progress == 100 ? highPressure : 0),
                                (byte) (progress == 100 ? lowPressure : 0), (byte) progress, 0, 1, 0};
                        handler.postDelayed(() -> send(packet), this, step * BP_STEP_MILLIS);
                    }
                }
                break;
            case VPProfile.HEAD_BP_MODEL:
                if (command[1] == VPProfile.BP_MODEL_READ[1]) {
                    send(bpSettings);
                }
                break;
            case VPProfile.HEAD_SLEEP:
                sendDay(sleeps, command[0], command[1]);
                break;
            case VPProfile.HEAD_ORIGAL:
                sendDay(fiveMinutes, command[0], command[3]);
                break;
            default:
                break;
        }
    }

    private void sendDay(Map<Integer, List<byte[]>> days, byte head, byte daysBack) {
        for (byte[] packet : day(days, daysBack)) {
            send(packet);
        }
        send(new byte[]{head, daysBack, VPProfile.HISTORY_END});
    }

    private void send(byte[] packet) {
        if (toPhone != null) {
            toPhone.accept(packet);
        }
    }
}
