/*
 * On each broadcast, pulls its collaborators from the application-wide component and shows the
 * alarm reminder string only when a session exists, the data manager is usable and at least one
 * alarm lacks a presence.
 */
package se.dravavia.tesapp.background.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.AppComponent;
import app.emergency.AlarmController;
import app.wiring.AppPreferences;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.DataManager;

/**
 * Displays a reminder if there are alarms without a registered presence.
 */
public class AlarmReminderReceiver extends BroadcastReceiver{

    public DataManager dataManager;

    public AlarmController notifier;

    public AppPreferences session;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fields are refilled from the component's providers on every broadcast.
        AppComponent component = TESApp.appComponent;
        dataManager = component.dataManagerProvider.get();
        notifier = component.identityProvider.get();

        // Short-circuit order means the alarm count is only queried once a session exists and the
        // data manager reports usable. The session field is assigned even when the check fails,
        // and a count of 0 shows nothing.
        if ((session = component.connectivityProvider.get()).hasSession() && dataManager.isUsable() && dataManager.getAlarmsWithoutPresenceCount() > 0L) {
            // The reminder string takes no format arguments.
            notifier.showReminder(new Object[0], R.string.alarm_reminder);
        }
    }
}
