/*
 * One reminder: its time of day, the weekdays it repeats on, and whether it is active.
 */
package alarm.er.guess.alarmer;

public interface IReminderModel {

    int getHours();
    int getMins();

    boolean isMon();
    boolean isTue();
    boolean isWed();
    boolean isThu();
    boolean isFri();
    boolean isSat();
    boolean isSun();

    boolean isEnabled();

}
