/*
 * Bridges JavaScript calls from a hybrid web page to a Bluetooth health band and to local storage.
 * Each public method takes the page's webview and a JSON argument array, and most use its first
 * element as the callback id. Blood-pressure commands and the history read go through the shared
 * bluetoothUtils static state (webview, callback id, connection flag, operate manager), which each
 * page call overwrites. Detection and history listeners copy that webview and callback id when
 * they are created. Stored readings are saved and queried through the DAO classes.
 * funStartUploadService must run first, because it initialises logging and bluetoothUtils before
 * starting the upload service and the first history read.
 */
package com.zalbeno.H5PlusPlugin;

import android.content.ContentValues;
import android.content.Intent;

import com.zalbeno.bluetooth.CustomLogAdapter;
import com.zalbeno.bluetooth.bluetoothUtils;
import com.zalbeno.dao.BpDataDao;
import com.zalbeno.dao.RateDataDao;
import com.zalbeno.dao.SleepDataDao;
import com.zalbeno.dao.SportDataDao;
import com.zalbeno.service.LongRunningService;
import com.zalbeno.utils.DateUtils;
import com.zalbeno.utils.JsonUtils;
import com.zalbeno.utils.ResultEx;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IAllHealthDataListener;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.datas.BpSettingData;
import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.ESocailMsg;
import com.evmero.protocol.model.settings.ContentPhoneSetting;
import com.evmero.protocol.model.settings.ContentSetting;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Any public method with the (IWebview, JSONArray) signature can be called from page script.
 * Synchronous ones return a wrapped JS value, and asynchronous ones answer later through
 * JSUtil.execCallback.
 */
public class Plugin_HBand extends StandardFeature {

    /**
     * Logger tag that initLog installs, so every Logger call in this class is written under it.
     */
    private final static String LOG_TAG = "bandlog";

    /**
     * Every band command in this class passes this single instance, so a write status code is only
     * logged and never reaches the page.
     */
    WriteResponse writeResponse = new WriteResponse();

    class WriteResponse implements IBleWriteResponse {


        @Override
        public void onResponse(int code) {
            Logger.i("write cmd status:" + code);
        }
    }

    @SuppressWarnings("deprecation")
    public String PluginTestFunctionSyncArrayArgu(IWebview pWebview, JSONArray array) {

        bluetoothUtils.scanDevice();
        bluetoothUtils.connectDevice("AA:BB:CC:DD:EE:FF");

        int contactMsgLength = 0;
        int allMsgLength = 4;
        ContentSetting contentPhoneSetting = new ContentPhoneSetting(ESocailMsg.PHONE, contactMsgLength, allMsgLength, "示例企业", "000-00000000");
        bluetoothUtils.mVpoperateManager.sendSocialMsgContent(writeResponse, contentPhoneSetting);
        Logger.i("示例企业");

        //给JS回调的数值
        JSONObject retJSONObj = null;
        try {
            JSONArray newArray=array.optJSONArray(0);
            String inValue1 = newArray.getString(0);
            String inValue2 = newArray.getString(1);
            String inValue3 = newArray.getString(2);
            String inValue4 = newArray.getString(3);
            retJSONObj = new JSONObject();
            retJSONObj.putOpt("RetArgu1", inValue1);
            retJSONObj.putOpt("RetArgu2", inValue2);
            retJSONObj.putOpt("RetArgu3", inValue3);
            retJSONObj.putOpt("RetArgu4", inValue4);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return JSUtil.wrapJsVar(retJSONObj);

    }

    /**
     * 1.插件函数-扫描可连接设备
     */
    public void funScanDevice(IWebview pWebview, JSONArray array) {
        //回调的JS方法名
        String CallBackID = array.optString(0);
        // The webview and callback id are stored before any check, so even the early-return paths
        // below leave the shared fields pointing at this call.
        bluetoothUtils.pWebview = pWebview;
        bluetoothUtils.CallBackID = CallBackID;

        if (!bluetoothUtils.checkBLE()) {
            //蓝牙未开启
            JSUtil.execCallback(pWebview, CallBackID, ResultEx.init(false, "蓝牙未开启"), JSUtil.OK, false);
            return;
        }

        // An existing connection is answered with a plain string under ERROR status, unlike the
        // ResultEx objects under OK elsewhere, so the page must handle both shapes.
        if (bluetoothUtils.isConnectDevice) {
            //已有连接设备
            JSUtil.execCallback(pWebview, CallBackID, "已连接设备", JSUtil.ERROR, false);
        } else {
            //开始扫描设备
            bluetoothUtils.scanDevice();
        }

    }

    /**
     * 2.插件函数-停止扫描设备
     */
    public void funStopScanDevice(IWebview pWebview, JSONArray array) {
        // Sends no callback, so the page gets no confirmation that scanning stopped.
        bluetoothUtils.stopScanDevice();

    }

    /**
     * 3.插件函数-连接指定设备
     */
    public void funConnectDevice(IWebview pWebview, JSONArray array) {
        //回调的JS方法名
        String CallBackID = array.optString(0);
        // optString returns an empty string when the address argument is absent, and that value is
        // passed to connectDevice unchanged.
        String mac = array.optString(1);
        bluetoothUtils.pWebview = pWebview;
        bluetoothUtils.CallBackID = CallBackID;
        //连接设备
        bluetoothUtils.connectDevice(mac);
    }

    /**
     * 4.插件函数-开始检测血压
     */
    public void funStartDetectBP(IWebview pWebview, JSONArray array) {
        //回调的JS方法名
        bluetoothUtils.pWebview = pWebview;
        bluetoothUtils.CallBackID = array.optString(0);
        // Without a connection no command is sent; the failure goes to the callback stored just
        // above.
        if (bluetoothUtils.isConnectDevice) {
            bluetoothUtils.mVpoperateManager.startDetectBP(writeResponse, new IBPDetectDataListener() {
                //定义当前JS回调的方法名
                IWebview pWebview = bluetoothUtils.pWebview;
                // Copying the shared fields here keeps this detection's updates going to this
                // page, even if a later plugin call overwrites bluetoothUtils.pWebview or
                // CallBackID.
                String CallBackID = bluetoothUtils.CallBackID;

                @Override
                public void onDataChange(BpData bpData) {
                    Logger.i("BpData date statues:\n" + bpData.toString());

                    // At progress 100 the stop command is sent, and this final update is still
                    // forwarded below. The trailing true keeps the JS callback registered, so
                    // every progress update reaches the page.
                    if (bpData.getProgress() == 100) {
                        //停止检测血压
                        bluetoothUtils.mVpoperateManager.stopDetectBP(writeResponse, EBPDetectModel.DETECT_MODEL_PUBLIC);
                    }
                    //给JS回调的数值
                    JSUtil.execCallback(pWebview, CallBackID, ResultEx.init(true, "手动检测血压（检测50秒）", JsonUtils.obj2JSONObject(bpData)), JSUtil.OK, true);
                }
            }, EBPDetectModel.DETECT_MODEL_PUBLIC);
        } else {
            JSUtil.execCallback(bluetoothUtils.pWebview, bluetoothUtils.CallBackID, ResultEx.init(false, "未连接设备"), JSUtil.OK, false);
        }
    }

    /**
     * 5.插件函数-停止检测血压
     */
    public void funStopDetectBP(IWebview pWebview, JSONArray array) {
        Logger.i("停止手动检测血压");
        // Sends the stop command with no connection check and no page callback; only the write
        // status is logged.
        bluetoothUtils.mVpoperateManager.stopDetectBP(writeResponse, EBPDetectModel.DETECT_MODEL_PUBLIC);
    }

    /**
     * 6.插件函数-读取检测血压设置信息
     */
    public void funReadDetectBP(IWebview pWebview, JSONArray array) {
        //开始读取检测血压设置信息命令时，如果之前已经开启检测，请先停止检测血压
        bluetoothUtils.pWebview = pWebview;
        bluetoothUtils.CallBackID = array.optString(0); //回调的JS方法名
        // Uses the same public detection model that funStartDetectBP starts with.
        bluetoothUtils.mVpoperateManager.stopDetectBP(writeResponse, EBPDetectModel.DETECT_MODEL_PUBLIC);
        bluetoothUtils.mVpoperateManager.readDetectBP(writeResponse, new IBPSettingDataListener() {
            //定义当前JS回调的方法名
            IWebview pWebview = bluetoothUtils.pWebview;
            // Captured for the same reason as in funStartDetectBP, so the settings reply goes to
            // the page that asked for it.
            String CallBackID = bluetoothUtils.CallBackID;

            @Override
            public void onDataChange(BpSettingData bpSettingData) {
                Logger.i("BpSettingData:\n" + bpSettingData.toString());
                //血压检测设置，返回当前设置值
                //给JS回调的数值
                JSUtil.execCallback(pWebview, CallBackID, ResultEx.init(true, "读取手动检测血压", JsonUtils.obj2JSONObject(bpSettingData)), JSUtil.OK, false);
            }
        });
    }

    /**
     * 7.插件函数-保存检测血压列表
     */
    public String funSaveDetectBP(IWebview pWebview, JSONArray array) {
        JSONArray newArray = array.optJSONArray(0);
        // Expects [[high, low]]. optInt yields 0 for a missing or non-numeric entry, so such a
        // value is saved as 0 rather than rejected.
        int highValue = newArray.optInt(0);
        int lowValue = newArray.optInt(1);

        BpDataDao bpDataDao = new BpDataDao(getDPluginContext());
        ContentValues contentValues = new ContentValues();
        // Both date and time come from the clock at save time; no value from the page is used for
        // them.
        contentValues.put("date", DateUtils.getCurrentDate());
        contentValues.put("time", DateUtils.getCurrentDateTime());
        contentValues.put("highValue", highValue);
        contentValues.put("lowValue", lowValue);
        long rowId = bpDataDao.insert(contentValues);

        Logger.i("保存手动检测血压");

        // Any row id of 0 or below is reported as a failed save.
        return rowId > 0 ?
                JSUtil.wrapJsVar(ResultEx.init(true, "血压保存成功")) :
                JSUtil.wrapJsVar(ResultEx.init(false, "血压保存失败"));
    }

    /**
     * 8.插件函数-获取检测血压列表
     */
    public String funGetDetectBPList(IWebview pWebview, JSONArray array) {
        JSONArray newArray = array.optJSONArray(0);
        // The date string is passed to the DAO unchanged. Success is reported even when the list
        // is empty.
        String date = newArray.optString(0);

        BpDataDao bpDataDao = new BpDataDao(getDPluginContext());
        List<HalfHourBpData> result = bpDataDao.query(date);

        Logger.i("获取手动检测血压");

        return JSUtil.wrapJsVar(ResultEx.init(true, "获取血压成功", JsonUtils.obj2JSONArray(result)));
    }


    /**
     * 9.插件函数-获取运动数据
     */
    public String funGetSportList(IWebview pWebview, JSONArray array) {
        JSONArray newArray = array.optJSONArray(0);
        // Same argument shape as funGetDetectBPList: [[date]].
        String date = newArray.optString(0);

        SportDataDao sportDataDao = new SportDataDao(getDPluginContext());
        List<HalfHourSportData> result = sportDataDao.query(date);

        Logger.i("获取运动数据");

        return JSUtil.wrapJsVar(ResultEx.init(true, "获取运动数据成功", JsonUtils.obj2JSONArray(result)));
    }

    /**
     * 10.插件函数-获取心率数据
     */
    public String funGetRateList(IWebview pWebview, JSONArray array) {
        JSONArray newArray = array.optJSONArray(0);
        // Same argument shape as funGetDetectBPList: [[date]].
        String date = newArray.optString(0);

        RateDataDao rateDataDao = new RateDataDao(getDPluginContext());
        List<HalfHourRateData> result = rateDataDao.query(date);

        Logger.i("获取心率数据");

        return JSUtil.wrapJsVar(ResultEx.init(true, "获取心率数据成功", JsonUtils.obj2JSONArray(result)));
    }

    /**
     * 11.插件函数-获取睡眠数据
     */
    public String funGetSleepList(IWebview pWebview, JSONArray array) {
        JSONArray newArray = array.optJSONArray(0);
        // Same argument shape as funGetDetectBPList: [[date]].
        String date = newArray.optString(0);

        SleepDataDao sleepDataDao = new SleepDataDao(getDPluginContext());
        List<SleepData> result = sleepDataDao.query(date);

        Logger.i("获取睡眠数据");

        return JSUtil.wrapJsVar(ResultEx.init(true, "获取睡眠数据成功", JsonUtils.obj2JSONArray(result)));
    }


    /**
     * 12.插件函数-设置上传数据服务地址以及用户ID（启动数据上传服务）
     */
    public void funStartUploadService(IWebview pWebview, JSONArray array) {
        //初始化日志
        initLog();

        //初始化蓝牙组件
        bluetoothUtils.init(getDPluginContext());

        //将字符串在转换成JSON数组
        JSONArray newArray = array.optJSONArray(0);
        try {
            // Expects [[serverUrl, userId]]. If the second entry is missing, SERVER_URL is already
            // updated while USER_ID keeps its old value, and the service still starts.
            LongRunningService.SERVER_URL = newArray.getString(0);
            LongRunningService.USER_ID = newArray.getString(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mApplicationContext comes from StandardFeature. The service reads the static SERVER_URL
        // and USER_ID set just above.
        Intent intent = new Intent(mApplicationContext, LongRunningService.class);
        // The history read that follows must come after bluetoothUtils.init, since it uses the
        // connection flag and the operate manager.
        mApplicationContext.startService(intent);

        //注册自动上传数据方法
        funReadHealth(null, new JSONArray());
    }

    /**
     * 12.1初始化日志
     */
    private void initLog() {
        // Method count and offset 0 and hidden thread info reduce each entry to the message. FULL
        // level lets every Logger call through to CustomLogAdapter.
        Logger.init(LOG_TAG)
                .methodCount(0)
                .methodOffset(0)
                .hideThreadInfo()
                .logLevel(LogLevel.FULL)
                .logAdapter(new CustomLogAdapter());
    }

    /**
     * funStartUploadService calls this with a null webview and an empty array. That read reports
     * to no page and leaves the shared webview and callback id to the page call that set them.
     * Parsing "" as a JSONArray throws, so serverUrl keeps its previous value. It relies on
     * bluetoothUtils.init having already run.
     */
    public void funReadHealth(IWebview webview, JSONArray array) {

        //回调的JS方法名
        if (webview != null) {
            // Only a page call replaces the shared target, so the call from funStartUploadService
            // leaves an earlier page's callback in place.
            bluetoothUtils.pWebview = webview;
            bluetoothUtils.CallBackID = array.optString(0);
        }

        // The second argument is itself a JSON array string. For example ["cb", "[\"u\"]"] sets
        // serverUrl to "u".
        try {
            //将字符串在转换成JSON数组
            bluetoothUtils.serverUrl = (new JSONArray(array.optString(1))).optString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //读取的历史数据天数
        int watchDataDay = 3;
        // When no device is connected, only a page call gets the failure message; the call from
        // funStartUploadService ends silently.
        if (!bluetoothUtils.isConnectDevice) {
            //未绑定设备
            if (webview != null) {
                JSUtil.execCallback(bluetoothUtils.pWebview, bluetoothUtils.CallBackID, ResultEx.init(false, "还未绑定设备，请先去绑定一个设备吧"), JSUtil.OK, false);
            }
        } else {
            if (bluetoothUtils.isConnectDevice) {
                //开始检测血压
                bluetoothUtils.mVpoperateManager.startDetectBP(writeResponse, new IBPDetectDataListener() {
                    @Override
                    public void onDataChange(BpData bpData) {
                        String s = "BpData date statues:\n" + bpData.toString();
                        Logger.i(s);
                        // At 100 the detection is stopped and the reading is stored only if the
                        // high value is above 30. So high 25 is dropped, while high 120 and low 80
                        // saves a row. No update here goes to the page.
                        if (bpData.getProgress() == 100) {
                            //停止检测血压
                            bluetoothUtils.mVpoperateManager.stopDetectBP(writeResponse, EBPDetectModel.DETECT_MODEL_PUBLIC);
                            Logger.i("test : " + s);
                            //保存血压 保存检测血压列表
                            if (bpData.getHighPressure() > 30) {

                                BpDataDao bpDataDao = new BpDataDao(getDPluginContext());
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("date", DateUtils.getCurrentDate());
                                contentValues.put("time", DateUtils.getCurrentDateTime());
                                contentValues.put("highValue", bpData.getHighPressure());
                                contentValues.put("lowValue", bpData.getLowPressure());
                                bpDataDao.insert(contentValues);
                            }
                        }
                    }
                }, EBPDetectModel.DETECT_MODEL_PUBLIC);
            }
            //读取历史数据
            bluetoothUtils.mVpoperateManager.readAllHealthData(new IAllHealthDataListener() {

                //定义当前JS回调的方法名
                IWebview pWebview = webview;
                // For the call from funStartUploadService the webview is null and the array is
                // empty, so CallBackID is "" and nothing is sent to a page.
                String CallBackID = array.optString(0);
                // Progress is logged and forwarded while this flag is set. It is cleared only when
                // progress is exactly 1.0, so that final value is still reported and any later
                // calls are silent.
                boolean reporting = true;

                @Override
                public void onProgress(float progress) {
                    if (reporting) {
                        Logger.i("onAllProgress:" + progress);
                        if (pWebview != null) {
                            JSUtil.execCallback(pWebview, CallBackID, ResultEx.init(true, "onAllProgress", progress), JSUtil.OK, true);
                        }
                    }

                    if (progress == 1.0f) {
                        reporting = false;
                    }
                }

                // Five-minute data is ignored; only the half-hour and sleep records are stored.
                @Override
                public void onOringinFiveMinuteDataChange(OriginData originData) {
                }

                @Override
                public void onOringinHalfHourDataChange(OriginHalfHourData originHalfHourData) {
                    String s = "onOringinHalfHourDataChange:" + originHalfHourData;
                    RateDataDao rateDataDao = new RateDataDao(getDPluginContext());
                    SportDataDao sportDataDao = new SportDataDao(getDPluginContext());

                    // Each half-hour batch writes its rate and sport lists in separate inserts
                    // through fresh DAOs created for this callback.
                    rateDataDao.insertBySql(originHalfHourData.getHalfHourRateDatas());
                    sportDataDao.insertBySql(originHalfHourData.getHalfHourSportDatas());
                    Logger.i(s);
                }

                @Override
                public void onReadOriginComplete() {
                    Logger.i("onReadOriginComplete");
                }

                @Override
                public void onSleepDataChange(SleepData sleepData) {
                    String s = "onSleepDataChange:" + sleepData;
                    SleepDataDao sleepDataDao = new SleepDataDao(getDPluginContext());

                    List<SleepData> list = new ArrayList<>();
                    // insertBySql takes a list, so each sleep record is wrapped in a one-element
                    // list and stored as it arrives.
                    list.add(sleepData);
                    sleepDataDao.insertBySql(list);

                    Logger.i(s);
                }

                @Override
                public void onReadSleepComplete() {
                    Logger.i("onReadSleepComplete");
                }
            }, watchDataDay);
        }
    }

}
