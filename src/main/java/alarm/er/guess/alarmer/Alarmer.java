/*
 * Holds the context, notifier and reminder provider in static fields that AlarmScheduler and
 * TimeNotificationReceiver read. Its entry points replace the provider and reschedule at once. The
 * hour-and-minute overloads wrap a single ReminderModel, which fires every day. restartAlarmer
 * sets only the provider, so an initAndStart call must come first to supply the context and
 * notifier.
 */
package alarm.er.guess.alarmer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Alarmer {

    private static Context context;
    private static AlarmerNotifier notifier;
    private static IReminderProvider reminderProvider;

    /**
     * The provider is not read once here but on every schedule call, so it is queried again after
     * each alarm fires.
     */
    public static void initAndStart(Context context, AlarmerNotifier notifier, IReminderProvider reminderProvider){
        Alarmer.context = context;
        Alarmer.notifier = notifier;
        Alarmer.reminderProvider = reminderProvider;
        AlarmScheduler.getInstance().schedule();
    }

    public static void initAndStart(Context context, AlarmerNotifier notifier, int hour, int minute){
        Alarmer.context = context;
        Alarmer.notifier = notifier;
        // A fresh ReminderModel is built on each provide call, which runs on every schedule.
        reminderProvider = new IReminderProvider() {
            @Override
            public List<IReminderModel> provide() {
                List<IReminderModel> result = new ArrayList<>();
                result.add(new ReminderModel(hour, minute));
                return result;
            }
        };
        AlarmScheduler.getInstance().schedule();
    }

    public static void restartAlarmer(IReminderProvider reminderProvider){
        Alarmer.reminderProvider = reminderProvider;
        AlarmScheduler.getInstance().schedule();
    }

    public static void restartAlarmer(int hour, int minute){
        reminderProvider = new IReminderProvider() {
            @Override
            public List<IReminderModel> provide() {
                List<IReminderModel> result = new ArrayList<>();
                result.add(new ReminderModel(hour, minute));
                return result;
            }
        };
        AlarmScheduler.getInstance().schedule();
    }

    /**
     * Falls back to one daily reminder at 12:00.
     */
    public static void restartAlarmer(){
        reminderProvider = new IReminderProvider() {
            @Override
            public List<IReminderModel> provide() {
                List<IReminderModel> result = new ArrayList<>();
                result.add(new ReminderModel(12, 0));
                return result;
            }
        };
        AlarmScheduler.getInstance().schedule();
    }

    static Context getContext() {
        return context;
    }

    static AlarmerNotifier getNotifier() {
        return notifier;
    }

    static IReminderProvider getReminderProvider() {
        return reminderProvider;
    }
}
