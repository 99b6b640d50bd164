/*
 * Turns the reminders from Alarmer's provider into one pending system alarm at the soonest
 * upcoming weekday-and-time match. schedule asks for the reminders, and earliestTrigger expands
 * each enabled reminder into one candidate per selected weekday through nextOccurrence and keeps
 * the smallest. The earlier broadcast alarm is then cancelled and a wake-up alarm is set for that
 * moment. Alarmer must be initialised first, since its context and provider are read here.
 */
package alarm.er.guess.alarmer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class AlarmScheduler {

    private AlarmManager alarmManager;
    private static AlarmScheduler instance;

    private AlarmScheduler() {}

    /**
     * Lazily creates the one shared scheduler.
     */
    static AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    void schedule() {
        long alarmTime = earliestTrigger(Alarmer.getReminderProvider().provide());

        Date d = new Date(alarmTime);
        Log.d("cal_time", "restartNotify: " + d.toString());

        alarmManager = (AlarmManager) Alarmer.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(Alarmer.getContext(), TimeNotificationReceiver.class);
        // Request code 0 with the same receiver intent gives a single alarm slot, so each schedule
        // call replaces an alarm rather than adding one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(Alarmer.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        alarmManager.cancel(alarmIntent);
        // 0 means no enabled reminder had a selected day, and Long.MAX_VALUE means no candidate
        // passed the filter; in both cases the earlier alarm stays cancelled and nothing new is
        // set.
        if (alarmTime != 0 && alarmTime != Long.MAX_VALUE) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent);
        }
    }

    private long earliestTrigger(List<IReminderModel> reminders) {
        List<Long> occ = new ArrayList<>();
        long now = Calendar.getInstance().getTimeInMillis();

        for (IReminderModel reminder : reminders) {
            if (reminder.isEnabled()) {
                if (reminder.isMon())
                    occ.add(nextOccurrence(Calendar.MONDAY, reminder.getHours(), reminder.getMins()));
                if (reminder.isTue())
                    occ.add(nextOccurrence(Calendar.TUESDAY, reminder.getHours(), reminder.getMins()));
                if (reminder.isWed())
                    occ.add(nextOccurrence(Calendar.WEDNESDAY, reminder.getHours(), reminder.getMins()));
                if (reminder.isThu())
                    occ.add(nextOccurrence(Calendar.THURSDAY, reminder.getHours(), reminder.getMins()));
                if (reminder.isFri())
                    occ.add(nextOccurrence(Calendar.FRIDAY, reminder.getHours(), reminder.getMins()));
                if (reminder.isSat())
                    occ.add(nextOccurrence(Calendar.SATURDAY, reminder.getHours(), reminder.getMins()));
                if (reminder.isSun())
                    occ.add(nextOccurrence(Calendar.SUNDAY, reminder.getHours(), reminder.getMins()));
            }
        }

        if (!occ.isEmpty()) {
            long min = Long.MAX_VALUE;
            for (long item : occ) {
                // nextOccurrence moves a time that passed today a week ahead, so each is after now.
                if (item < min && item > now) {
                    min = item;
                }
            }
            return min;
        } else {
            return 0;
        }
    }

    /**
     * Advances from today to the first matching weekday, today included; e.g. on Wednesday asking
     * for Monday steps five days. A time today that is not after now moves a week ahead.
     */
    private long nextOccurrence(Integer day, Integer hour, Integer mins) {
        Calendar cal = Calendar.getInstance();

        // day is compared with Calendar's weekday constants, so any other value makes this loop
        // run forever.
        while (cal.get(Calendar.DAY_OF_WEEK) != day) {
            cal.add(Calendar.DATE, 1);
        }

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, mins);
        // Milliseconds stay as they were when Calendar.getInstance ran. For example, 9:30 asked
        // for at 10:00 on a Wednesday lands on that Wednesday's 9:30, which has passed, so it
        // moves to next Wednesday.
        cal.set(Calendar.SECOND, 0);
        if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
            cal.add(Calendar.DATE, 7);
        }
        return cal.getTimeInMillis();
    }

}
