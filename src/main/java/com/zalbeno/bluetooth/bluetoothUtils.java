/*
 * Connects a web page to a Bluetooth wearable and reports results back to it through JSUtil
 * callbacks on pWebview and CallBackID. init must run first: it stores the context, gets the
 * VPOperateManager, reconnects to the saved address if Bluetooth is on, and registers a listener
 * that reconnects whenever Bluetooth is switched on. scanDevice clears the two shared static
 * lists, and mSearchResponse fills them with de-duplicated addresses, sending them to the web view
 * when the scan stops. connectDevice registers a status listener that sets isConnectDevice, and
 * once notifications are enabled it saves the address under "mac" so autoConnectDevice can find it
 * later. sync3HealthData stores the half-hour heart rate and sport records it receives through
 * RateDataDao and SportDataDao.
 */
package com.zalbeno.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.zalbeno.dao.RateDataDao;
import com.zalbeno.dao.SportDataDao;
import com.zalbeno.utils.ResultEx;
import com.zalbeno.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.orhanobut.logger.Logger;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IABluetoothStateListener;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IAllHealthDataListener;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSONUtil;
import io.dcloud.common.util.JSUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class bluetoothUtils {
    /**
     * pWebview and CallBackID are read only when a callback fires, so every execCallback in this
     * class answers whatever web view and callback id the caller set last.
     */
    public static IWebview pWebview;
    public static String CallBackID;
    public static String serverUrl;
    /**
     * Stays null until init runs, and every other method dereferences it, so init must be called
     * before anything else.
     */
    public static VPOperateManager mVpoperateManager = null;

    static Context mContext;
    /**
     * Holds the isOadModel flag reported by the last successful connect response.
     */
    private static boolean mIsOadModel;

    /**
     * Holds one name/value map per distinct address found in the current scan, in discovery order;
     * it is sent both when a scan stops and when a binding succeeds.
     */
    public static List<Map<String, String>> addressList = new ArrayList<Map<String, String>>();
    /**
     * Holds the addresses already seen, used only for de-duplication; scanDevice clears it
     * together with addressList so the two stay in step.
     */
    public static List<String> tempAddressList = new ArrayList<String>();

    /**
     * Changed only by mBleConnectStatusListener; any status code other than connected or
     * disconnected leaves it unchanged.
     */
    public static Boolean isConnectDevice = false;
    /**
     * Context 全局初始化
    */
    public static void init(Context context) {
        mContext = context;
        mVpoperateManager =
                VPOperateManager.getMangerInstance(mContext);
        // A reconnect is tried only while Bluetooth is on; if it is off, the state listener
        // registered below reconnects when it is switched on.
        if (checkBLE()) {
            //保持连接上一次连接过的设备
            autoConnectDevice();
        }
        //监听蓝牙开关
        registerBluetoothStateListener();
    }

    /**
     * 检测蓝牙
     */
    public static boolean checkBLE() {
        boolean isEnable = false;
        if (!BluetoothUtils.isBluetoothEnabled()) {
            Logger.i("蓝牙未开启");

        } else {
            isEnable = true;
            Logger.i("蓝牙已开启");
        }
        return isEnable;
    }

    private static final IABleConnectStatusListener mBleConnectStatusListener = new
            IABleConnectStatusListener() {
                @Override
                public void onConnectStatusChanged(String mac, int status) {

                    // Only the two known status codes are handled; any other status is ignored.
                    if (status == Constants.STATUS_CONNECTED) {
                        Logger.i("STATUS_CONNECTED");
                       isConnectDevice = true;
                    } else if (status == Constants.STATUS_DISCONNECTED) {
                        Logger.i("STATUS_DISCONNECTED");
                        isConnectDevice = false;
                    }
                }
            };

    /**
     * 连接设备,同时进行基本数据接受的监听
     */
    public static void connectDevice(final String mac) {

        //注册设置连接状态的监听
        mVpoperateManager.registerConnectStatusListener(mac, mBleConnectStatusListener);

        //具体连接设备
        mVpoperateManager.connectDevice(mac, new IConnectResponse() {
            @Override
            public void connectState(int code, BleGattProfile profile, boolean isOadModel) {

                // A successful connect only records the OAD flag; the address is saved and the web
                // view told only in the notify response below.
                if (code == Constants.REQUEST_SUCCESS) {//连接成功
                    Logger.i("连接成功");
                    Logger.i("是否是固件升级模式=" + isOadModel);
                    mIsOadModel = isOadModel;

                } else {//连接失败

                    Logger.i("连接失败");
                }
            }


        }, new INotifyResponse() {
            @Override
            public void notifyState(int state) {
                // The address is saved only after notifications are set up, so a device whose
                // notify step fails is never picked up by autoConnectDevice.
                if (state == Constants.REQUEST_SUCCESS) {
                    Logger.i("监听成功-可进行其他操作");
                    SharedPreferencesHelper  spHelper = SharedPreferencesHelper.getInstance(mContext);
                    spHelper.putString("mac",mac);
                    // The payload is the whole addressList from the most recent scan, not just the
                    // device that was bound.
                    JSUtil.execCallback(pWebview, CallBackID, ResultEx.init(true, "绑定成功", addressList), JSUtil.OK, false);
                } else {
                    // A failed notify setup is only logged; no retry runs and no callback is sent
                    // to the web view.
                    Logger.i("监听失败，重新连接");

                }
            }
        });
    }

    /**
     * A single shared response object serves every scan and writes into the static lists, which is
     * why scanDevice clears them before each new scan.
     */
    private static final SearchResponse mSearchResponse = new SearchResponse() {

        @Override
        public void onSearchStarted() {
            Logger.i("onSearchStarted");


        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            // Duplicates are dropped by address, so a device reported three times with different
            // rssi values is added once, under the name from its first report.
            if (!tempAddressList.contains(device.getAddress())) {
                Logger.i(String.format("device for %s-%s-%d", device.getName(), device.getAddress(), device.rssi));
                tempAddressList.add(device.getAddress());
                // Each entry holds the keys name and value.
                Map<String, String> map = new HashMap<>();
                map.put("name",device.getName());
                map.put("value",device.getAddress());
                addressList.add(map);
            }
        }

        @Override
        public void onSearchStopped() {
            // Results go to the web view only when a scan stops; a cancelled scan only logs and
            // sends nothing.
            refreshStop();
            Logger.i("onSearchStopped");


        }

        @Override
        public void onSearchCanceled() {
            Logger.i("onSearchCanceled");

        }

        void refreshStop() {
            Logger.i("refreshComlete");
            Gson gson = new Gson();
            // The list is serialized with Gson and parsed back into a JSONArray, so this callback
            // carries a JSON array of {name, value} objects, while the other callbacks pass the
            // raw list.
            JSONArray datasObj = JSONUtil.createJSONArray(gson.toJson(addressList));
            JSUtil.execCallback(pWebview, CallBackID, ResultEx.init(true, "蓝牙搜索结束",datasObj), JSUtil.OK, false);
        }
    };

    /**
     * 开启扫描蓝牙设备
     */
    public static boolean scanDevice() {
        // Returns true only when Bluetooth is off and that result has already been reported; false
        // means the scan started and results will arrive later through mSearchResponse.
        boolean status = false;
        // Both lists are emptied before every scan, so with Bluetooth off the failure callback
        // carries an empty list.
        if(!addressList.isEmpty()){
            addressList.clear();
        }
        if(!tempAddressList.isEmpty()){
            tempAddressList.clear();
        }
        if (!BluetoothUtils.isBluetoothEnabled()){
            Logger.i("蓝牙没有开启");
            JSUtil.execCallback(pWebview, CallBackID, ResultEx.init(false, "蓝牙没有开启",addressList), JSUtil.OK, false);
            status = true;
        }else {
            mVpoperateManager.startScanDevice(mSearchResponse);
        }
        return status;
    }

    /***
     * 停止扫描蓝牙设备
     */
    public static void stopScanDevice() {
        mVpoperateManager.stopScanDevice();
    }

    /**
     * 注册蓝牙开关状态的监听
     */
    private static void registerBluetoothStateListener() {
        mVpoperateManager.registerBluetoothStateListener(mBluetoothStateListener);
    }

    private static final IABluetoothStateListener mBluetoothStateListener = new
            IABluetoothStateListener() {
                @Override
                public void onBluetoothStateChanged(boolean openOrClosed) {
                    Logger.i("open=" + openOrClosed);
                    // Only switching Bluetooth on triggers an action; switching it off is only
                    // logged.
                    if (openOrClosed) {//开启
                        //开启后，马上开启自动重连功能
                        autoConnectDevice();
                    }
                }
            };

    /**
     * 自动连接上一次连接的过得设备
     */
    private static void autoConnectDevice() {
        // Only bonded classic devices are checked. Each one is compared with the saved address,
        // the first match is connected, and the loop then stops.
        List<BluetoothDevice> bluetoothDevices =
                BluetoothUtils.getBondedBluetoothClassicDevices();
        if (bluetoothDevices.size() > 0) {
            SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance(mContext);
            for (BluetoothDevice bluetoothDevice : bluetoothDevices) {

                if (spHelper.getString("mac", "").equals(bluetoothDevice.getAddress())) {
                    //连接
                    connectDevice(bluetoothDevice.getAddress());
                    break;
                }
            }
        }
    }

    /**
     * 同步三天基本数据
     */
    public static void sync3HealthData() {
        // Only the half-hour data is persisted; five-minute and sleep data are logged or ignored,
        // so SleepDataDao gets nothing from this sync.
        mVpoperateManager.readAllHealthData(new IAllHealthDataListener() {
            @Override
            public void onReadOriginComplete() {
                Logger.i("onReadOriginComplete");
            }

            @Override
            public void onOringinFiveMinuteDataChange(OriginData originData) {
            }


            @Override
            public void onProgress(float progress) {
                Logger.i("onAllProgress:" + progress);

            }

            @Override
            public void onOringinHalfHourDataChange(OriginHalfHourData originHalfHourData) {
                String msg = "onOringinHalfHourDataChange:" + originHalfHourData;
                // New DAOs are made for each batch, and each insertBySql runs its own transaction,
                // so the rate and sport writes succeed or fail independently and their results are
                // not checked.
                RateDataDao rateDataDao = new RateDataDao(mContext);
                SportDataDao sportDataDao = new SportDataDao(mContext);
                //主要插入心率
                rateDataDao.insertBySql(originHalfHourData.getHalfHourRateDatas());
                //主要插入运动
                sportDataDao.insertBySql(originHalfHourData.getHalfHourSportDatas());
                Logger.i(msg);
            }

            @Override
            public void onSleepDataChange(SleepData sleepData) {
                Logger.i("onSleepDataChange:" + sleepData);
            }

            @Override
            public void onReadSleepComplete() {
                Logger.i("onReadSleepComplete");
            }
        }, 3);
    }

}
