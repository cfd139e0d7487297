/*
 * Revokes an alarm straight from a broadcast, with no wake lock or service hop: it reads the alarm
 * number from the intent, fetches an AlarmManager and the DataManager from the app component, and
 * runs a RevokeAlarmTransaction through doWithRealm only when isUsable reports true.
 */
package se.dravavia.tesapp.background.receivers;

import android.app.AlarmManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import transaction.RevokeAlarmTransaction;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.DataManager;

/**
 * The {@link ForwardAlarmRevokeReceiver} is called when a alarm should be revoked.
 */
public class ForwardAlarmRevokeReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0x0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // transaction unchanged.
        String alarmString = intent.getStringExtra("AlarmNumber");
        AlarmManager state = TESApp.appComponent.alarmManagerProvider.get();
        DataManager serviceDataManager = TESApp.appComponent.getDataManager();
        // When the data manager is not usable the broadcast is dropped without a retry.
        if(serviceDataManager.isUsable())
            serviceDataManager.doWithRealm(new RevokeAlarmTransaction(serviceDataManager, alarmString, state, DEFAULT_VALUE));
    }
}
