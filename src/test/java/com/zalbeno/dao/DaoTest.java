/*
 * Robolectric test that runs the sport, rate, sleep and blood-pressure DAOs against the database
 * they open from the application. Sport rows for one day come back with the later time first, and
 * the earliest stored date is tracked. A second rate or sleep row for the same time takes the
 * place of the first. Empty or incomplete batches return false. A blood-pressure row inserted from
 * ContentValues can be deleted by the id insert returned, and no cursor may be left open at the
 * end.
 */
package com.zalbeno.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;

import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.TimeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void rowsComeBackByDateNewestFirstAndAReadAgainReplaces() {
        SportDataDao sportDataDao = new SportDataDao(application);
        // Nothing is stored yet, so queryMinDate gives null rather than a date string.
        assertNull(sportDataDao.queryMinDate());
        sportDataDao.insertBySql(Arrays.asList(new HalfHourSportData(new TimeData(2026, 5, 2, 8, 0, 0), 100, 1),
                new HalfHourSportData(new TimeData(2026, 5, 2, 8, 30, 0), 200, 2),
                new HalfHourSportData(new TimeData(2026, 5, 1, 23, 30, 0), 300, 3)));
        // The 23:30 row is dated 2026-05-01, so only two of the three rows match this day.
        List<HalfHourSportData> day = sportDataDao.query("2026-05-02");
        assertEquals(2, day.size());
        // 8:30 comes back before 8:00, so the day's rows are ordered by time, latest first.
        assertEquals(30, day.get(0).getTime().getMinute());
        // The earliest date across all rows is the previous evening's, not the queried day.
        assertEquals("2026-05-01", sportDataDao.queryMinDate());

        RateDataDao rateDataDao = new RateDataDao(application);
        TimeData time = new TimeData(2026, 5, 2, 8, 0, 0);
        rateDataDao.insertBySql(Collections.singletonList(new HalfHourRateData(time, 70)));
        // This is the same time as the first insert with a new value; the query below shows the
        // later value, 75, in first place.
        rateDataDao.insertBySql(Collections.singletonList(new HalfHourRateData(time, 75)));
        assertEquals(75, rateDataDao.query("2026-05-02").get(0).getRateValue());
        // An empty batch writes nothing and reports false.
        assertFalse(rateDataDao.insertBySql(Collections.<HalfHourRateData>emptyList()));

        SleepDataDao sleepDataDao = new SleepDataDao(application);
        TimeData down = new TimeData(2026, 5, 1, 23, 0, 0);
        sleepDataDao.insertBySql(Collections.singletonList(new SleepData(0, 1, 1, 1, 1, 2, "01", down, new TimeData(2026, 5, 2, 7, 0, 0))));
        // This night has the same sleep-down time as the one before it, so the query finds one
        // row, and it holds the later sleep line.
        sleepDataDao.insertBySql(Collections.singletonList(new SleepData(0, 2, 1, 1, 1, 2, "02", down, new TimeData(2026, 5, 2, 7, 5, 0))));
        List<SleepData> sleeps = sleepDataDao.query("2026-05-02");
        assertEquals(1, sleeps.size());
        assertEquals("02", sleeps.get(0).getSleepLine());
        // The night is found under 2026-05-02 although it began at 23:00 the day before, and its
        // sleep-down time keeps that hour.
        assertEquals(23, sleeps.get(0).getSleepDown().getHour());
        // A null sleep line makes the insert fail and return false.
        assertFalse(sleepDataDao.insertBySql(Collections.singletonList(new SleepData(0, 2, 1, 1, 1, 2, null, down, down))));

        BpDataDao bpDataDao = new BpDataDao(application);
        ContentValues bp = new ContentValues();
        bp.put("date", "2026-05-02");
        bp.put("time", "2026-05-02 08:00:00");
        bp.put("highValue", 120);
        // insert returns the new row's id, and delete takes it back as an int.
        long id = bpDataDao.insert(bp);
        assertEquals(1, bpDataDao.query("2026-05-02").size());
        bpDataDao.delete((int) id);
        assertEquals(0, bpDataDao.query("2026-05-02").size());
        // ShadowCloseGuard collects CloseGuard warnings for objects dropped while still open. Any
        // warning that names a Cursor means a query left its cursor unclosed.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
        }
    }
}
