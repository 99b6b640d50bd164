/*
 * Callback invoked each time the scheduled alarm broadcast is received.
 */
package alarm.er.guess.alarmer;

public interface AlarmerNotifier {
    void onAlarmerNotify();
}
