/*
 * Supplies the current reminder list; the scheduler queries it on each reschedule.
 */
package alarm.er.guess.alarmer;

import java.util.List;

public interface IReminderProvider {
    List<IReminderModel> provide();
}
