/*
 * Reads blood pressure readings from the "BpData" table and turns each row into a HalfHourBpData.
 * It uses the db and TABLE_NAME fields inherited from DBHelper, with the table name taken from
 * getTableName; query(date) is a shortcut for the general query with a "date=?" filter.
 */
package com.zalbeno.dao;

import android.content.Context;
import android.database.Cursor;

import com.zalbeno.utils.DBHelper;
import com.zalbeno.utils.DateUtils;
import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.List;

/**
 * This class only reads BpData; rows go in through DBHelper.insert.
 */
public class BpDataDao extends DBHelper{

    public BpDataDao(Context context) {
        super(context);
    }

    @Override
    protected String getTableName(Context context) {
        return "BpData";
    }


    /***
     * 按日期查询数据
     */
    public List<HalfHourBpData> query(String date){
        return query("date=?",new String[]{date});
    }

    /**
     * Accepts any where clause with ? placeholders and matching values. Rows come back ordered by
     * "time desc" as stored text, and each time string is turned back into a TimeData by
     * DateUtils.parseTimeData.
     */
    public List<HalfHourBpData> query(String wherestr, String[] wherevalue) {
        List<HalfHourBpData> list = new ArrayList<>();
        db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, wherestr,
                wherevalue, null, null, "time desc");
        while (cursor.moveToNext()) {
            TimeData time = DateUtils.parseTimeData(cursor.getString(cursor.getColumnIndex("time")));
            int highValue = cursor.getInt(cursor.getColumnIndex("highValue"));
            int lowValue = cursor.getInt(cursor.getColumnIndex("lowValue"));
            HalfHourBpData bpData = new HalfHourBpData(time,highValue,lowValue);
            list.add(bpData);
        }
        cursor.close();
        return list;
    }

}
