/*
 * Writes and reads half-hour step and sport records in the "SportData" table. insertBySql stores a
 * whole list in one transaction through a compiled "replace into" statement. The query methods
 * rebuild HalfHourSportData objects, newest time first, and queryMinDate returns the smallest
 * stored date.
 */
package com.zalbeno.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalbeno.utils.DBHelper;
import com.zalbeno.utils.DateUtils;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.List;

public class SportDataDao extends DBHelper{

    public SportDataDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName(Context context) {
        return "SportData";
    }

    /**
     * 插入数据
     */
    public boolean insertBySql(List<HalfHourSportData> list){
        // A null or empty list returns false without touching the database.
        if (list == null || list.size() <= 0)
            return false;
        SQLiteDatabase db = null;
        SQLiteStatement stat = null;
        try {
            db = getWritableDatabase();
            // SQLite's "replace into" replaces a row that clashes on a unique constraint instead
            // of failing, so a repeated sync of the same half hours overwrites the earlier values.
            String sql = "replace into SportData (date,time,stepValue,sportValue) values (?,?,?,?)";
            stat = db.compileStatement(sql);
            db.beginTransaction();

            // The single compiled statement is rebound for each record inside the transaction
            // begun above, so the batch is written as one unit.
            for (HalfHourSportData sportData : list) {
                stat.bindString(1, sportData.getDate());
                stat.bindString(2, DateUtils.getTimeDataForDB(sportData.getTime()));
                stat.bindLong(3, sportData.getStepValue());
                stat.bindLong(4, sportData.getSportValue());
                // executeInsert returns -1 on failure; returning before setTransactionSuccessful
                // makes endTransaction in finally roll back all rows of this batch.
                if (stat.executeInsert() < 0)
                    return false;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // This always closes the statement, ends the transaction (committing only if marked)
            // and closes the database, even after an early return.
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
    public List<HalfHourSportData> query(String date){
        return query("date=?",new String[]{date});
    }

    /**
     * The ordering by "time desc" compares stored text, and each time string is parsed back into a
     * TimeData.
     */
    public List<HalfHourSportData> query(String wherestr, String[] wherevalue) {
        List<HalfHourSportData> list = new ArrayList<>();
        db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, wherestr,
                wherevalue, null, null, "time desc");
        while (cursor.moveToNext()) {
            TimeData time = DateUtils.parseTimeData(cursor.getString(cursor.getColumnIndex("time")));
            int stepValue = cursor.getInt(cursor.getColumnIndex("stepValue"));
            int sportValue = cursor.getInt(cursor.getColumnIndex("sportValue"));
            HalfHourSportData data = new HalfHourSportData(time,stepValue,sportValue);
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /**
     * 查询数据库中最早的日期
     */
    public String queryMinDate() {
        // min(date) compares date strings as text, so it finds the earliest day only if dates are
        // stored in a year-first, zero-padded form.
        String date = "";
        db = getReadableDatabase();
        // The aggregate always yields exactly one row, so the "time desc" order has no effect. On
        // an empty table that row holds NULL and the method returns null.
        Cursor cursor = db.query(TABLE_NAME, new String[] {"min(date) date"}, null,
                null, null, null, "time desc");
        while (cursor.moveToNext()) {
            date = cursor.getString(cursor.getColumnIndex("date"));
        }
        cursor.close();
        return date;
    }
}
