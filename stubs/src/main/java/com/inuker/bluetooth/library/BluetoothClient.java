/*
 * Keeps per-mac maps of connected bands, notify callbacks and status listeners. Each reply is
 * posted to the main-thread handler, so it never arrives inside the calling method. A band's
 * packets reach the notify callback only while that same band is still the one connected for its
 * mac.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import standin.Band;

/**
 * Stand-in for the BLE library's client (the library is not served by any registry). Bluetooth on
 * and off come from Android's BluetoothAdapter and its ACTION_STATE_CHANGED broadcast; scan,
 * connect, notify and write reach the bands in range (standin.Band). Every answer comes on the
 * main thread, in the order the requests were made.
 */
public class BluetoothClient {
    /**
     * A scan lasts SEARCH_MILLIS; each band in range advertises every ADVERTISE_MILLIS during it.
     */
    public static final long SEARCH_MILLIS = 5000;
    public static final long ADVERTISE_MILLIS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object searchToken = new Object();
    private SearchResponse searchResponse;
    private final Map<String, Band> connected = new HashMap<>();
    private final Map<String, Consumer<byte[]>> notified = new HashMap<>();
    private final Map<String, Set<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final Set<BluetoothStateListener> stateListeners = new LinkedHashSet<>();

    public BluetoothClient(Context context) {
        this.context = context;
    }

    /**
     * The library's search also takes a SearchRequest that sets the kinds and lengths of the scan.
     * This one takes only the response, and its length and advertising period are fixed by
     * SEARCH_MILLIS and ADVERTISE_MILLIS.
     */
    public void search(final SearchResponse response) {
        stopSearch();
        searchResponse = response;
        handler.post(response::onSearchStarted);
        for (long at = 0; at < SEARCH_MILLIS; at += ADVERTISE_MILLIS) {
            handler.postDelayed(() -> {
                for (Band band : Band.IN_RANGE) {
                    response.onDeviceFounded(new SearchResult(band.name, band.mac, band.rssi));
                }
            }, searchToken, at);
        }
        handler.postDelayed(() -> {
            searchResponse = null;
            response.onSearchStopped();
        }, searchToken, SEARCH_MILLIS);
    }

    public void stopSearch() {
        handler.removeCallbacksAndMessages(searchToken);
        if (searchResponse != null) {
            SearchResponse canceled = searchResponse;
            searchResponse = null;
            canceled.onSearchCanceled();
        }
    }

    /**
     * Fails with REQUEST_FAILED when Bluetooth is off or no band in range has the mac.
     */
    public void connect(final String mac, final BleConnectResponse response) {
        handler.post(() -> {
            Band band = BluetoothUtils.isBluetoothEnabled() ? Band.find(mac) : null;
            if (band == null) {
                response.onResponse(Constants.REQUEST_FAILED, null);
                return;
            }
            connected.put(mac, band);
            band.connect(value -> handler.post(() -> {
                Consumer<byte[]> notify = notified.get(mac);
                if (notify != null && connected.get(mac) == band) {
                    notify.accept(value);
                }
            }));
            setStatus(mac, Constants.STATUS_CONNECTED);
            response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(band.services));
        });
    }

    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        handler.post(() -> {
            if (!connected.containsKey(mac)) {
                response.onResponse(Constants.REQUEST_FAILED);
                return;
            }
            notified.put(mac, value -> response.onNotify(service, character, value));
            response.onResponse(Constants.REQUEST_SUCCESS);
        });
    }

    /**
     * The band gets the bytes as they are at the call.
     */
    public void write(final String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        final byte[] written = value.clone();
        handler.post(() -> {
            Band band = connected.get(mac);
            response.onResponse(band == null ? Constants.REQUEST_FAILED : Constants.REQUEST_SUCCESS);
            if (band != null) {
                band.receive(written);
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.computeIfAbsent(mac, key -> new LinkedHashSet<>()).add(listener);
    }

    /**
     * Switching Bluetooth off also drops every connection.
     */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (stateListeners.isEmpty()) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        for (String mac : new ArrayList<>(connected.keySet())) {
                            connected.remove(mac);
                            notified.remove(mac);
                            setStatus(mac, Constants.STATUS_DISCONNECTED);
                        }
                    }
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BluetoothStateListener stateListener : new ArrayList<>(stateListeners)) {
                            stateListener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
        }
        stateListeners.add(listener);
    }

    private void setStatus(String mac, int status) {
        Set<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }
}
