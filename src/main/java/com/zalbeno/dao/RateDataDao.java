/*
 * Writes and reads half-hour heart rate records in the "RateData" table. insertBySql writes a
 * whole list in one transaction through a single compiled statement. The query methods rebuild
 * HalfHourRateData objects, newest time first, for one date or for any where clause.
 */
package com.zalbeno.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalbeno.utils.DBHelper;
import com.zalbeno.utils.DateUtils;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.List;

public class RateDataDao extends DBHelper{

    public RateDataDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName(Context context) {
        return "RateData";
    }

    /**
     * 插入数据
     */
    public boolean insertBySql(List<HalfHourRateData> list){
        // A null or empty list returns false without opening the database, so false does not
        // always mean a write failed.
        if (list == null || list.size() <= 0)
            return false;
        SQLiteDatabase db = null;
        SQLiteStatement stat = null;
        try {
            db = getWritableDatabase();
            // With SQLite's "replace into", a row that clashes with an existing row on a unique
            // constraint replaces it instead of failing, so syncing the same half hours again does
            // not abort the batch.
            String sql = "replace into RateData (date,time,rateValue) values (?,?,?)";
            stat = db.compileStatement(sql);
            // The statement is compiled once and rebound for each item, and the transaction makes
            // the batch all-or-nothing.
            db.beginTransaction();
            for (HalfHourRateData rateData : list) {
                stat.bindString(1, rateData.getDate());
                stat.bindString(2, DateUtils.getTimeDataForDB(rateData.getTime()));
                stat.bindLong(3, rateData.getRateValue());
                // executeInsert returns -1 on failure. Returning here skips
                // setTransactionSuccessful, so endTransaction in finally rolls back every row
                // already written in this batch.
                if (stat.executeInsert() < 0)
                    return false;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // This runs on every path, including the early returns: it closes the statement, ends
            // the transaction (committing only if it was marked successful) and closes the
            // database.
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
    public List<HalfHourRateData> query(String date){
        return query("date=?",new String[]{date});
    }

    /**
     * Rows are ordered by "time desc" as stored text, and each time string is parsed back by
     * DateUtils.parseTimeData.
     */
    public List<HalfHourRateData> query(String wherestr, String[] wherevalue) {
        List<HalfHourRateData> list = new ArrayList<>();
        db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, wherestr,
                wherevalue, null, null, "time desc");
        while (cursor.moveToNext()) {
            TimeData time = DateUtils.parseTimeData(cursor.getString(cursor.getColumnIndex("time")));
            int rateValue = cursor.getInt(cursor.getColumnIndex("rateValue"));
            HalfHourRateData data = new HalfHourRateData(time, rateValue);
            list.add(data);
        }
        cursor.close();
        return list;
    }
}
