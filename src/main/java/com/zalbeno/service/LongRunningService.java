/*
 * Runs one background upload pass on each start and re-arms a wake-up alarm. A worker thread reads
 * the next date to upload and gathers that date's heart-rate, step, blood-pressure and sleep rows.
 * It posts them to the server and moves the stored date forward only when the server reports
 * success. Separately, an alarm broadcasts to AlarmReceiver 30 seconds later.
 */
package com.zalbeno.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.zalbeno.dao.BpDataDao;
import com.zalbeno.dao.RateDataDao;
import com.zalbeno.dao.SleepDataDao;
import com.zalbeno.dao.SportDataDao;
import com.zalbeno.receiver.AlarmReceiver;
import com.zalbeno.utils.HttpClientUtils;
import com.zalbeno.utils.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;
import com.evmero.protocol.model.datas.OriginHalfHourData;

import java.util.Date;

public class LongRunningService extends Service {

    /**
     * Nothing in this class assigns SERVER_URL or USER_ID. While USER_ID is empty, each pass skips
     * the upload but still sets the alarm.
     */
    public  static String SERVER_URL = "";


    public  static String USER_ID = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.d("LongRunningService executed at " + new Date());

                if(!USER_ID.isEmpty()){
                    try{
                        SharedPreferencesHelper spHelper=SharedPreferencesHelper.getInstance(getBaseContext());
                        SportDataDao sportDataDao=new SportDataDao(getBaseContext());
                        // The first upload uses the earliest date in SportData; later passes use
                        // the date stored after the last success.
                        String date=spHelper.getString("uploadDate",sportDataDao.queryMinDate());

                        RateDataDao rateDataDao=new RateDataDao(getBaseContext());
                        BpDataDao  bpDataDao=new BpDataDao(getBaseContext());
                        OriginHalfHourData originHalfHourData=new OriginHalfHourData(rateDataDao.query(date),sportDataDao.query(date),bpDataDao.query(date),0);
                        SleepDataDao  sleepDataDao=new SleepDataDao(getBaseContext());

                        String jsonData= JSONObject.toJSONString(originHalfHourData);
                        String jsonData_sleep=JSONObject.toJSONString(sleepDataDao.query(date));

                        String params=String.format("jsonData=%s&sleepData=%s&uploadDate=%s&userId=%s",jsonData,jsonData_sleep,date,USER_ID);
                        Logger.d("上报数据 日期："+date);
                        JSONObject result=HttpClientUtils.httpPost(SERVER_URL+"UploadData/Upload",params,true);
                        // Any exception, including a failed request or a missing state key, is
                        // caught and leaves uploadDate unchanged, so the same date is sent again
                        // on the next pass.
                        if(result.getString("state").equals("success")){
                            spHelper.putString("uploadDate",result.getString("data"));
                        }
                    }catch (Exception e){

                    }
                }

            }
        }).start();
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int thirtySeconds = 30 * 1000; // 30 秒的毫秒数
        long triggerAtTime = SystemClock.elapsedRealtime() + thirtySeconds;
        Intent i = new Intent(this, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        // set replaces any pending alarm with an equal PendingIntent, so repeated starts keep a
        // single alarm 30 seconds after the latest start. The time counts from boot, including
        // deep sleep, and the alarm wakes the device.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        return super.onStartCommand(intent, START_STICKY, startId);
    }
}
