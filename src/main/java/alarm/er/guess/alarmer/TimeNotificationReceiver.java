/*
 * Runs when the scheduled broadcast fires: it notifies the registered listener, then schedules the
 * next occurrence, which keeps the alarm chain going.
 */
package alarm.er.guess.alarmer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimeNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Alarmer.getNotifier().onAlarmerNotify();
        AlarmScheduler.getInstance().schedule();
    }
}
