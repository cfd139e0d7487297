package se.dravavia.tesapp.background.receivers;

import androidx.legacy.content.WakefulBroadcastReceiver;

import android.content.Context;
import android.content.Intent;

import se.dravavia.tesapp.background.services.AlarmRevokeService;

/**
 * The {@link AlarmRevokeReceiver} is called when a alarm should be revoked and hands the alarm number
 * over to the {@link AlarmRevokeService}.
 */
public class AlarmRevokeReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String alarmString = intent.getExtras().getString("AlarmNumber");

        Intent service = new Intent(context, AlarmRevokeService.class);
        // The "AlarmNumber" key is also read back in AlarmRevokeService, so a rename must change
        // both places.
        service.putExtra("AlarmNumber", alarmString);
        WakefulBroadcastReceiver.startWakefulService(context, service);
    }
}
