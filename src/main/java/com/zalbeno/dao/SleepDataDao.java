/*
 * Writes and reads sleep summaries in the "SleepData" table. insertBySql binds ten columns for
 * each SleepData in one transaction through a compiled "replace into" statement. query rebuilds
 * SleepData objects, parsing the stored sleepDown and sleepUp strings back into TimeData.
 */
package com.zalbeno.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalbeno.utils.DBHelper;
import com.zalbeno.utils.DateUtils;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.List;

public class SleepDataDao extends DBHelper{

    public SleepDataDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName(Context context) {
        return "SleepData";
    }

    /**
     * 插入数据
     */
    public boolean insertBySql(List<SleepData> list){
        // A null or empty list returns false before the database is opened.
        if (list == null || list.size() <= 0)
            return false;
        SQLiteDatabase db = null;
        SQLiteStatement stat = null;
        try {
            db = getWritableDatabase();
            // The column order here fixes the bind indexes below, so adding or moving a column
            // means renumbering every bindX call. With "replace into", a row that clashes with an
            // existing row on a unique constraint is replaced instead of failing.
            String sql = "replace into SleepData (date,cali_flag,sleepQulity,wakeCount,deepSleepTime,lowSleepTime,allSleepTime,sleepLine,sleepDown,sleepUp) values (?,?,?,?,?,?,?,?,?,?)";
            stat = db.compileStatement(sql);
            db.beginTransaction();
            for (SleepData sleepData : list) {
                stat.bindString(1, sleepData.getDate());
                stat.bindLong(2, sleepData.getCali_flag());
                stat.bindLong(3, sleepData.getSleepQulity());
                stat.bindLong(4, sleepData.getWakeCount());
                stat.bindLong(5, sleepData.getDeepSleepTime());
                stat.bindLong(6, sleepData.getLowSleepTime());
                stat.bindLong(7, sleepData.getAllSleepTime());
                stat.bindString(8, sleepData.getSleepLine());
                // Fall-asleep and wake times are stored as strings from getTimeDataForDB and read
                // back with parseTimeData, so the two DateUtils methods must agree on one format.
                stat.bindString(9, DateUtils.getTimeDataForDB(sleepData.getSleepDown()));
                stat.bindString(10, DateUtils.getTimeDataForDB(sleepData.getSleepUp()));
                // A failed insert returns before setTransactionSuccessful, so endTransaction in
                // finally rolls back the whole batch.
                if (stat.executeInsert() < 0)
                    return false;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // This always closes the statement and ends and closes the database, even on the early
            // returns above.
            try {
                if (stat != null) {
                    stat.close();
                }
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /***
     * 按日期查询数据
     */
    public List<SleepData> query(String date){
        return query("date=?",new String[]{date});
    }

    public List<SleepData> query(String wherestr, String[] wherevalue) {
        List<SleepData> list = new ArrayList<>();
        db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, wherestr,
                wherevalue, null, null, null);
        while (cursor.moveToNext()) {
            int caliFlag = cursor.getInt(cursor.getColumnIndex("cali_flag"));
            int sleepQulity = cursor.getInt(cursor.getColumnIndex("sleepQulity"));
            int wakeCount = cursor.getInt(cursor.getColumnIndex("wakeCount"));
            int deepSleepTime = cursor.getInt(cursor.getColumnIndex("deepSleepTime"));
            int lowSleepTime = cursor.getInt(cursor.getColumnIndex("lowSleepTime"));
            int allSleepTime = cursor.getInt(cursor.getColumnIndex("allSleepTime"));
            String sleepLine = cursor.getString(cursor.getColumnIndex("sleepLine"));
            TimeData sleepDown = DateUtils.parseTimeData(cursor.getString(cursor.getColumnIndex("sleepDown")));
            TimeData sleepUp = DateUtils.parseTimeData(cursor.getString(cursor.getColumnIndex("sleepUp")));
            // The constructor takes nine values; the stored date column is used only for filtering
            // and is not among them.
            SleepData data = new SleepData(caliFlag, sleepQulity, wakeCount, deepSleepTime, lowSleepTime, allSleepTime, sleepLine, sleepDown, sleepUp);
            list.add(data);
        }
        cursor.close();
        return list;
    }
}
