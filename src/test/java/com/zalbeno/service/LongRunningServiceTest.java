/*
 * Robolectric tests for LongRunningService's upload run. setUp stores one rate, one sport and one
 * sleep record on 2026-03-09 and points the service at an UploadServer through the static
 * SERVER_URL. Each test sets the static USER_ID, starts the service, and polls the shared
 * preferences until its background thread stores an upload date. The test then checks what the
 * server received and that the service scheduled an alarm that starts itself again. With a user
 * id, the day goes up as form fields and the stored date moves on one day. With an empty id,
 * nothing is posted and no date is stored.
 */
package com.zalbeno.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.TimeData;
import com.zalbeno.dao.RateDataDao;
import com.zalbeno.dao.SleepDataDao;
import com.zalbeno.dao.SportDataDao;
import com.zalbeno.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.Map;

import standin.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class LongRunningServiceTest {
    private Application application;
    private UploadServer server;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = new UploadServer();
        // SERVER_URL and USER_ID are static, so they stay set across tests in the same JVM; each
        // test sets USER_ID itself before starting the service.
        LongRunningService.SERVER_URL = server.url();
        // All three records fall on 2026-03-09, the date the upload test expects to see posted.
        TimeData time = new TimeData(2026, 3, 9, 8, 30, 0);
        new RateDataDao(application).insertBySql(Collections.singletonList(new HalfHourRateData(time, 72)));
        new SportDataDao(application).insertBySql(Collections.singletonList(new HalfHourSportData(time, 400, 5)));
        new SleepDataDao(application).insertBySql(Collections.singletonList(
                new SleepData(0, 3, 1, 100, 200, 300, "0121", new TimeData(2026, 3, 8, 23, 0, 0), new TimeData(2026, 3, 9, 6, 0, 0))));
    }

    @After
    public void tearDown() {
        // Stopping the server after each test lets the next setUp start a fresh one.
        server.stop();
    }

    /**
     * Runs the service as Android runs a started one, and waits for its upload thread to store a
     * date: up to 5 s, or 0.5 s with no user id.
     */
    private String runServiceOnce() throws Exception {
        // This is create followed by startCommand with flags 0 and start id 1. The upload runs on
        // another thread, hence the polling below.
        Robolectric.buildService(LongRunningService.class).create().startCommand(0, 1);
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(application);
        // The loop polls every 100 ms, at most 50 times. With USER_ID empty, the check wait < 5
        // fails once wait reaches 5, so the no-user test waits only 500 ms, because no date will
        // come.
        for (int wait = 0; wait < 50 && preferences.getString("uploadDate", null) == null
                && (wait < 5 || !LongRunningService.USER_ID.isEmpty()); wait++) {
            Thread.sleep(100);
        }
        return preferences.getString("uploadDate", null);
    }

    private void assertAlarmRestartsTheService() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        // Only the next scheduled alarm is checked, and it must be an elapsed-time alarm that
        // wakes the device.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        alarms.fireAlarm(alarm);
        // Idling the main looper runs whatever firing the alarm queued, before the check for a
        // started service.
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm's intent must start LongRunningService again, so the service keeps
        // rescheduling itself.
        assertEquals(LongRunningService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void uploadPostsTheStoredDayAndAdvancesTheDate() throws Exception {
        LongRunningService.USER_ID = "user-1";
        // The stored date is one day past the uploaded one: 2026-03-09 is posted and 2026-03-10 is
        // saved.
        assertEquals("2026-03-10", runServiceOnce());
        // received holds one form map per request; the first one is the upload.
        Map<String, String> form = server.received.get(0);
        assertEquals("2026-03-09", form.get("uploadDate"));
        assertEquals("user-1", form.get("userId"));
        // The rate and step values from setUp must appear inside the posted JSON text.
        assertTrue(form.get("jsonData"), form.get("jsonData").contains("\"rateValue\":72"));
        assertTrue(form.get("jsonData"), form.get("jsonData").contains("\"stepValue\":400"));
        assertTrue(form.get("sleepData"), form.get("sleepData").contains("\"sleepLine\":\"0121\""));
        assertAlarmRestartsTheService();
    }

    @Test
    public void emptyUserIdUploadsNothingButSetsTheAlarm() throws Exception {
        LongRunningService.USER_ID = "";
        assertNull(runServiceOnce());
        // Not a single request reached the server.
        assertEquals(0, server.received.size());
        assertAlarmRestartsTheService();
    }
}
