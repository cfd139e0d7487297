/*
 * Holds emergency alarms waiting to be shown and displays one at a time as a dialog fragment on
 * the host's current activity. The constructor registers the controller as a visibility listener
 * on the ActivityHolder, so the holder can call onAppVisible. onAppVisible opens the dialog only
 * when alarms are pending and none is showing. showEmergencyDialog copies one pending alarm's
 * fields into the fragment's arguments and sets dialogShowing. close unregisters the listener and
 * then queues a DeferredActionRunnable on the DataManager to run once it is ready.
 */
package app.emergency;

import alarms2.AlarmData;
import alarms2.EmergencyDialogFragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.sync.ActionSender;
import app.diagnostics.ReminderManager;
import app.workflow.FeatureSettings;
import app.tasks.DeferredActionRunnable;


import java.util.HashSet;


import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import timber.log.Timber;
import io.realm.RealmResults;

/**
 * Manages the emergency dialog
 */
public final class EmergencyDialogController implements ActivityHolder.VisibilityListener, AutoCloseable{
    /**
     * Guards onAppVisible against opening a second dialog while one is up; within this class it is
     * only ever set to true.
     */
    public boolean dialogShowing = false;

    /**
     * Being a HashSet, alarms that are equal by AlarmData equality collapse into one entry, and
     * iteration order is unspecified.
     */
    public final HashSet<AlarmData> pendingAlarms = new HashSet<>();

    public final ActivityHolder host;
    public final ActionSender alarmSender;
    public final AlarmController emergencyHelper;
    public final FeatureSettings alarmStore;
    public final Context context;
    public final ReminderManager positionProvider;
    public final DataManager dataManager;

    public RealmResults<UnseenEmergencyAlarm> unseenAlarms;

    public EmergencyDialogController(ActivityHolder host, DataManager dataManager, FeatureSettings alarmStore, AlarmController emergencyHelper, ReminderManager positionProvider, ActionSender alarmSender, Context context) {
        this.host = host;
        this.alarmStore = alarmStore;
        this.emergencyHelper = emergencyHelper;
        this.positionProvider = positionProvider;
        this.alarmSender = alarmSender;
        this.context = context;
        this.dataManager = dataManager;

        // Registering in the constructor means the controller gets visibility callbacks from
        // creation until close removes it.
        host.visibilityListeners.add(this);
    }

    @Override
    public final void onAppVisible() {
        boolean emergencyPendingAlarmsEmpty = pendingAlarms.isEmpty();
        Timber.i("Application became visible (pending emergency alarms empty: " + emergencyPendingAlarmsEmpty + ", dialog showing: " + this.dialogShowing + ")");

        // Both conditions must hold: with no pending alarm there is nothing to show, and with a
        // dialog already up a second one would be stacked on it.
        if (!emergencyPendingAlarmsEmpty && !this.dialogShowing) {
            showEmergencyDialog();
        }
    }

    public final void showEmergencyDialog() {
        if (!pendingAlarms.isEmpty()) {
            // Takes whichever alarm the iterator yields first; the alarm stays in the set after it
            // is shown.
            AlarmData alarmData = pendingAlarms.iterator().next();

            Timber.i("Creating emergency dialog");
            EmergencyDialogFragment dialogFragment = new EmergencyDialogFragment();
            // Gives the fragment a back-reference to this controller.
            dialogFragment.alarmPresenter = this;
            // The alarm's fields travel in the arguments Bundle, which the FragmentManager keeps
            // when the fragment is recreated.
            Bundle arguments = new Bundle();
            arguments.putString("alarmId", alarmData.alarmId);
            arguments.putString("unseenEmergencyAlarmId", alarmData.unseenEmergencyAlarmId);
            arguments.putString("alarmType", alarmData.alarmType);
            arguments.putBoolean("showIndoorPosition", alarmData.showIndoorPosition);
            arguments.putString("indoorPositionName", alarmData.indoorPositionName);
            arguments.putString("personNameOrCode", alarmData.personNameOrCode);
            arguments.putString("ssnValue", alarmData.ssnValue);
            arguments.putBoolean("showMapButton", alarmData.showMapButton);
            arguments.putString("geoCoordinates", alarmData.geoCoordinates);
            dialogFragment.setArguments(arguments);
            // The host's current activity must be a FragmentActivity, or this cast throws
            // ClassCastException.
            FragmentManager fragmentManager = ((FragmentActivity) host.activity).getSupportFragmentManager();
            Timber.i("Showing emergency dialog");
            dialogFragment.show(fragmentManager, "EmergencyDialog");
            // Set right after show() so a visibility callback arriving while the transaction is
            // pending does not open another dialog.
            this.dialogShowing = true;
        } else{
            Timber.w("No pending emergency alarms! pendingEmergencyAlarms.size() = " + pendingAlarms.size());
        }
    }

    @Override
    public final void close() throws Exception {
        // Unregistering first stops any later visibility callback from opening a new dialog during
        // shutdown.
        host.visibilityListeners.remove(this);

        // The remaining cleanup is passed to DataManager.runWhenReady as a DeferredActionRunnable
        // that receives this controller.
        this.dataManager.runWhenReady(new DeferredActionRunnable(3, this));
    }
}
