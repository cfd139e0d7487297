package se.dravavia.tesapp.background.services;

import timber.log.Timber;

import android.app.IntentService;
import android.content.Intent;

import app.di.AppComponent;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.DataManager;

import repository.AlarmRepository;

import preferences.Preferences;

import session.Session;

import tasks.AlarmRevokeTask;

/**
 * {@link AlarmRevokeService} is responsible of revoking an alarm by creating a {@link AlarmRevokeTask}
 * which is run on the data manager thread.
 */
public class AlarmRevokeService extends IntentService {

    private static final String TAG = "AlarmRevokeService";
    public Preferences mPreferences;
    public AlarmRepository mAlarmRepository;
    public Session mSession;
    public DataManager mDataManager;

    public AlarmRevokeService() {
        super(TAG);
    }

    /**
     * The framework creates the service through the no-argument constructor, so each intent pulls
     * its dependencies from the static component.
     */
    @Override public final void onHandleIntent(Intent intent) {
        AppComponent component = TESApp.appComponent;
        mDataManager = component.dataManagerProvider.get();
        mAlarmRepository = component.alarmRepositoryProvider.get();
        mPreferences = component.preferencesProvider.get();
        mSession = component.sessionProvider.get();

        String alarmString = intent.getExtras().getString("AlarmNumber");
        Timber.d("Handle alarm revoke intent for alarm = %s", alarmString);
        // The fields above are assigned before the task is queued, because the task receives this
        // service.
        mDataManager.runOnDataManagerThread(new AlarmRevokeTask(7, this, alarmString));

        // Release the wake lock held by the AlarmRevokeReceiver
        androidx.legacy.content.WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
