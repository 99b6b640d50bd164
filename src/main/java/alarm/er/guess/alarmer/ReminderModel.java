/*
 * Mutable reminder that Alarmer's hour-and-minute entry points build; it is public, so custom
 * providers can return it too. Defaults are 12:00, all seven days, enabled.
 */
package alarm.er.guess.alarmer;

public class ReminderModel implements IReminderModel {

    /**
     * No range check is made; hours and mins go straight into Calendar.set in the scheduler, with
     * hours used as HOUR_OF_DAY.
     */
    private int hours = 12,mins = 0;
    private boolean mon = true, tue = true, wed = true, thu = true, fri = true, sat = true, sun = true;
    private boolean enabled = true;

    public ReminderModel() { }

    /**
     * Keeps every weekday selected, so the reminder fires daily at the given time.
     */
    public ReminderModel(int hours, int mins) {
        this.hours = hours;
        this.mins = mins;
        enabled = true;
    }

    @Override
    public int getHours() {
        return hours;
    }

    @Override
    public int getMins() {
        return mins;
    }

    @Override
    public boolean isMon() {
        return mon;
    }

    @Override
    public boolean isTue() {
        return tue;
    }

    @Override
    public boolean isWed() {
        return wed;
    }

    @Override
    public boolean isThu() {
        return thu;
    }

    @Override
    public boolean isFri() {
        return fri;
    }

    @Override
    public boolean isSat() {
        return sat;
    }

    @Override
    public boolean isSun() {
        return sun;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Setters only store values; the alarm changes only when AlarmScheduler.schedule next runs and
     * the provider returns this object.
     */
    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public void setMon(boolean mon) {
        this.mon = mon;
    }

    public void setTue(boolean tue) {
        this.tue = tue;
    }

    public void setWed(boolean wed) {
        this.wed = wed;
    }

    public void setThu(boolean thu) {
        this.thu = thu;
    }

    public void setFri(boolean fri) {
        this.fri = fri;
    }

    public void setSat(boolean sat) {
        this.sat = sat;
    }

    public void setSun(boolean sun) {
        this.sun = sun;
    }

    /**
     * A disabled reminder contributes no candidates, whatever days are set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
