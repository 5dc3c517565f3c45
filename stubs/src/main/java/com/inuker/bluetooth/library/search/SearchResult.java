package com.inuker.bluetooth.library.search;

/**
 * Stand-in for the BLE library's scan result: one advertisement of a device.
 */
public class SearchResult {
    private final String name;
    private final String address;
    public final int rssi;

    public SearchResult(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
