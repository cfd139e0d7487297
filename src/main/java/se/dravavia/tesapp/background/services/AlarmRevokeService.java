/*
 * Runs on the IntentService worker thread for intents started by AlarmRevokeReceiver. For each
 * intent it fills its public fields from the app component's providers, reads the alarm number,
 * and posts an AlarmRevokeTask that receives this service to the data manager thread. It then
 * releases the receiver's wake lock. The revoke itself happens on the data manager thread, not
 * here.
 */
package se.dravavia.tesapp.background.services;

import timber.log.Timber;

import android.app.IntentService;
import android.content.Intent;

import app.di.AppComponent;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.DataManager;

import app.emergency.AlarmController;

import se.dravavia.tesapp.data.ApplicationSettings;

import app.wiring.AppPreferences;

import tasks.AlarmRevokeTask;

/**
 * {@link AlarmRevokeService} is responsible of revoking an alarm by creating a {@link AlarmRevokeTask}
 * which is run on the data manager thread.
 */
public class AlarmRevokeService extends IntentService {

    private static final String TAG = "AlarmRevokeService";
    public ApplicationSettings mPreferences;
    public AlarmController mAlarmRepository;
    public AppPreferences mSession;
    public DataManager mDataManager;

    public AlarmRevokeService() {
        super(TAG);
    }

    /**
     * The fields are filled on every intent, before the task is built, so the service handed to
     * AlarmRevokeTask already carries them.
     */
    @Override public final void onHandleIntent(Intent intent) {
        AppComponent component = TESApp.appComponent;
        mDataManager = component.dataManagerProvider.get();
        mAlarmRepository = component.identityProvider.get();
        mPreferences = component.settingsProvider.get();
        mSession = component.connectivityProvider.get();

        String alarmString = intent.getExtras().getString("AlarmNumber");
        Timber.d("Handle alarm revoke intent for alarm = %s", alarmString);
        // The task is posted rather than run here, so this method can return as soon as the task
        // has been handed over.
        mDataManager.runOnDataManagerThread(new AlarmRevokeTask(7, this, alarmString));

        // Release the wake lock held by the AlarmRevokeReceiver
        androidx.legacy.content.WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
