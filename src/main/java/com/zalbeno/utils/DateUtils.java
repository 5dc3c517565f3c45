/*
 * Formats the current time and TimeData values into the database's date strings, and parses such a
 * string back into TimeData.
 */
package com.zalbeno.utils;

import com.evmero.protocol.model.datas.TimeData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the database keeps them: "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    public static String getCurrentDate() {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getTimeDataForDB(TimeData timeData) {
        // Each time field is padded to two digits, so 9, 5 and 3 become 09:05:03.
        return String.format(Locale.US, "%s %02d:%02d:%02d", timeData.getDateForDb(),
                timeData.getHour(), timeData.getMinute(), timeData.getSecond());
    }

    /**
     * The reverse of getTimeDataForDB.
     */
    public static TimeData parseTimeData(String dateTime) {
        // Splitting on dash, space and colon gives six numbers, passed on in string order. A
        // shorter string throws ArrayIndexOutOfBoundsException, and a part that is not a number
        // throws NumberFormatException.
        String[] parts = dateTime.split("[- :]");
        return new TimeData(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), Integer.parseInt(parts[5]));
    }
}
