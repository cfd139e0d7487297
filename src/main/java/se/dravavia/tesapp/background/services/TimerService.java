/*
 * Starts or stops the repeating wake-up alarm that launches RequestMessageService, depending on
 * the boolean START extra. Both branches build an equal PendingIntent, with request code 0 and the
 * same target, which lets cancel match the alarm set earlier.
 */
package se.dravavia.tesapp.background.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A background service that starts or cancels the periodic start of RequestMessageService.
 */

public class TimerService extends IntentService {
    /**
     * The context of this service.
     */
    public Context context;
    /**
     * The alarm manager that runs the timer.
     */
    public AlarmManager alarmManager;

    public TimerService() {
        super("TimerService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        context = getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent timerIntent;
        Bundle extras = intent.getExtras();
        // When the extras lack START, getBoolean returns false and the timer is cancelled.
        if (extras.getBoolean("START")) {
            timerIntent = new Intent(context, RequestMessageService.class);
            PendingIntent pendingTimer = PendingIntent.getService(context, 0, timerIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // A trigger time of 0 on the elapsed-realtime clock is already past, so the first run
            // fires as soon as the system allows and later runs come roughly every 15 minutes.
            // Setting the alarm again with an equal PendingIntent replaces the earlier alarm
            // rather than adding a second one.
            alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    0,
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                    pendingTimer);
        } else {
            alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(context, RequestMessageService.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
