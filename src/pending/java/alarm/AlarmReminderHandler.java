package alarm;

import app.diagnostics.ReminderManager;

/**
 * Keeps the alarm reminders in step with the server: every answered alarm ping re-arms the check
 * that the server is still heard from, and a revoked alarm drops its pending reminder.
 */
public final class AlarmReminderHandler {
    public final ReminderManager reminderManager;

    public AlarmReminderHandler(ReminderManager reminderManager) {
        this.reminderManager = reminderManager;
    }

    public void schedulePing() {
        reminderManager.scheduleConnectionCheck();
    }

    public void remove(String alarmId) {
        reminderManager.cancelAlarmReminder(alarmId);
    }
}
