/*
 * Robolectric tests of the energy alarm and of the Alarmer reminder scheduler, checked through
 * shadows of AlarmManager and NotificationManager. nextAlarm reads the earliest scheduled alarm,
 * assertAlarmAt accepts under a minute of drift but requires zero seconds, and fire sends that
 * alarm's PendingIntent and drains the main looper so its work finishes before the asserts. The
 * first test expects the app to have scheduled an alarm 30 minutes ahead at startup, before the
 * test does anything.
 */
package com.example.elijahrybalchenko.bitcoinspinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alarm.er.guess.alarmer.Alarmer;
import alarm.er.guess.alarmer.AlarmerNotifier;
import alarm.er.guess.alarmer.IReminderModel;
import alarm.er.guess.alarmer.IReminderProvider;
import alarm.er.guess.alarmer.ReminderModel;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class EnergyAlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    private Calendar nextAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        return calendar;
    }

    private void assertAlarmAt(Calendar expected) {
        Calendar alarm = nextAlarm();
        // 60000 ms of tolerance absorbs the time passed between the app scheduling the alarm and
        // the test building its expected Calendar.
        assertTrue(Math.abs(expected.getTimeInMillis() - alarm.getTimeInMillis()) < 60000);
        assertEquals(0, alarm.get(Calendar.SECOND));
    }

    private void fire() throws Exception {
        // Sending the PendingIntent stands in for the alarm firing; idle then runs what it posted
        // to the main looper.
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmAddsEnergyNotifiesOnceAtTheLimitAndRearms() throws Exception {
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.MINUTE, 30);
        assertAlarmAt(expected);

        // With energy 20 and speed 2f the test expects a fire to add 30, reaching 50, a sticky
        // TRUE event on EventBus, one notification and a next alarm 15 minutes ahead instead of
        // 30.
        App.getCurrentUser().energy = 20;
        App.getCurrentUser().speed = 2f;
        App.updateCurrentUser();
        fire();
        assertEquals(50, App.getCurrentUser().energy);
        assertEquals(Boolean.TRUE, EventBus.getDefault().getStickyEvent(Boolean.class));
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your energy has reached 50!", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        expected = Calendar.getInstance();
        expected.add(Calendar.MINUTE, 15);
        assertAlarmAt(expected);

        // A second fire takes energy from 50 to 80, and the count staying at 1 shows the limit
        // notification is not repeated.
        fire();
        assertEquals(80, App.getCurrentUser().energy);
        assertEquals(1, notifications.getAllNotifications().size());
    }

    @Test
    public void fullEnergyLimitHasItsOwnTextAndNoNotificationWhenSwitchedOff() throws Exception {
        // With the limit raised to 100, reaching it is expected to use the full-energy text.
        App.getCurrentUser().energy = 80;
        App.getCurrentUser().energyLimit = 100;
        App.updateCurrentUser();
        fire();
        assertEquals("Your energy is full!",
                notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        // Existing notifications are cleared so the zero count below reflects only the fire with
        // notification set to false.
        app.getSystemService(NotificationManager.class).cancelAll();
        App.getCurrentUser().energy = 80;
        App.getCurrentUser().firstNotification = true;
        App.getCurrentUser().notification = false;
        App.updateCurrentUser();
        fire();
        assertEquals(100, App.getCurrentUser().energy);
        assertEquals(0, notifications.getAllNotifications().size());
    }

    /**
     * Enables exactly one weekday flag, for example only Tuesday when day is Calendar.TUESDAY, and
     * clears the other six.
     */
    private static void onlyOn(ReminderModel reminder, int day) {
        reminder.setMon(day == Calendar.MONDAY);
        reminder.setTue(day == Calendar.TUESDAY);
        reminder.setWed(day == Calendar.WEDNESDAY);
        reminder.setThu(day == Calendar.THURSDAY);
        reminder.setFri(day == Calendar.FRIDAY);
        reminder.setSat(day == Calendar.SATURDAY);
        reminder.setSun(day == Calendar.SUNDAY);
    }

    @Test
    public void alarmerSchedulesTheSoonestEnabledReminder() {
        // A reminder at 8:30 enabled only on tomorrow's weekday is expected to be scheduled
        // tomorrow at 8:30.
        final ReminderModel reminder = new ReminderModel(8, 30);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        onlyOn(reminder, tomorrow.get(Calendar.DAY_OF_WEEK));
        AlarmerNotifier notifier = new AlarmerNotifier() {
            @Override
            public void onAlarmerNotify() {
            }
        };
        IReminderProvider provider = new IReminderProvider() {
            @Override
            public List<IReminderModel> provide() {
                return Collections.<IReminderModel>singletonList(reminder);
            }
        };
        Alarmer.initAndStart(app, notifier, provider);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 30);
        assertAlarmAt(tomorrow);

        Calendar today = Calendar.getInstance();
        // 0:00 on today's weekday has already passed, so the soonest match is the same weekday
        // next week, today plus 7 days at 0:00.
        reminder.setHours(0);
        reminder.setMins(0);
        onlyOn(reminder, today.get(Calendar.DAY_OF_WEEK));
        Alarmer.restartAlarmer(provider);
        today.add(Calendar.DATE, 7);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        assertAlarmAt(today);

        // With the only reminder disabled, no alarm is expected at all.
        reminder.setEnabled(false);
        Alarmer.restartAlarmer(provider);
        assertNull(alarms.peekNextScheduledAlarm());

        // Restarting without a provider is expected to schedule 12:00, the next one within 24
        // hours.
        Alarmer.restartAlarmer();
        Calendar alarm = nextAlarm();
        assertEquals(12, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, alarm.get(Calendar.MINUTE));
        long wait = alarm.getTimeInMillis() - System.currentTimeMillis();
        assertTrue(wait > 0 && wait <= 24 * 3600 * 1000L);
    }
}
