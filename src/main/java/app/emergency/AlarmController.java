package app.emergency;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import app.wiring.AppPreferences;
import app.workflow.PermissionChecker;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.record.ScheduleVisitRecord;
import se.dravavia.tesapp.managers.reminder.PresenceWorker;
import timber.log.Timber;

/**
 * Plays the alarm sounds on the alarm stream, one at a time, and shows the reminders for alarms
 * without presence and for planned visits.
 */
public final class AlarmController {
    public final DataManager dataManager;
    public final Context context;
    public final AppPreferences preferences;
    public final NotificationHelper notifications;
    // Read by the no-connection sound, which plays only with the Alarm module.
    public final PermissionChecker prefs;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The alarm whose sound plays; null for any other sound.
     */
    public AlarmIdentifier activeAlarm;
    public boolean isAlarmActive;

    /**
     * Priority of the sound that plays, Integer.MAX_VALUE while none does. A lower number is more
     * urgent.
     */
    public int pending = Integer.MAX_VALUE;

    public MediaPlayer player;
    public final Runnable stopTask = this::stopAlarmSound;

    public AlarmController(DataManager dataManager, Context context, AppPreferences preferences, NotificationHelper notifications, PermissionChecker prefs) {
        this.dataManager = dataManager;
        this.context = context;
        this.preferences = preferences;
        this.notifications = notifications;
        this.prefs = prefs;
    }

    /**
     * A sound is playable when it names a sound to play.
     */
    public static boolean isPlayable(AlarmSound sound) {
        return !TextUtils.isEmpty(sound.getUri());
    }

    /**
     * Plays uri for duration ms at volume (a step of the alarm stream). A sound replaces the one
     * playing unless that one is more urgent.
     */
    public final void play(int duration, int volume, int priority, String uri, AlarmIdentifier alarm, boolean loop) {
        if (priority > pending) {
            Timber.d("A more urgent sound plays, %s is skipped", uri);
            return;
        }
        stopAlarmSound();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, Math.min(volume, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)), 0);
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            mediaPlayer.setDataSource(context, Uri.parse(uri));
            mediaPlayer.setLooping(loop);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Could not play %s", uri);
            mediaPlayer.release();
            return;
        }
        player = mediaPlayer;
        pending = priority;
        activeAlarm = alarm;
        isAlarmActive = alarm != null;
        handler.postDelayed(stopTask, duration);
    }

    public final void stopAlarmSound() {
        handler.removeCallbacks(stopTask);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        pending = Integer.MAX_VALUE;
    }

    /**
     * The user handled the alarm: its sound and vibration stop.
     */
    public final void registerInteraction(AlarmIdentifier alarm) {
        dismissAlarm(alarm);
    }

    public final void dismissAlarm(AlarmIdentifier alarm) {
        if (activeAlarm != null && activeAlarm.equals(alarm)) {
            stopAlarmSound();
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
            isAlarmActive = false;
            activeAlarm = null;
        }
    }

    /**
     * Shows the message resId, formatted with args, as a notification that opens the app. It is
     * cancelled when the app comes to the front.
     */
    public final void showReminder(Object[] args, int resId) {
        String message = context.getString(resId, args);
        Timber.i("Reminder: %s", message);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationManager manager = notifications.notificationManager;
        manager.notify(92, notifications.buildNotification(intent, message, false, true).build());
    }

    /**
     * Runs on the data manager thread. Reminds while the session is on and some alarm has no
     * presence.
     */
    public final void remindOpenAlarms(AppPreferences settings) {
        if (settings.hasSession() && dataManager.isUsable() && dataManager.getAlarmsWithoutPresenceCount() > 0) {
            showReminder(new Object[0], R.string.reminder_alarms_without_presence);
        }
    }

    /**
     * Reminds of an alarm that still has no presence and asks again after the reminder frequency,
     * repeatCount more times.
     */
    public final void remindPresence(String alarmId, int repeatCount) {
        if (alarmId == null || !preferences.hasSession() || !dataManager.isUsable()) {
            return;
        }
        Alarm alarm = dataManager.getAlarm(alarmId);
        if (alarm == null || alarm.getStatus() == AlarmStatus.Revoked || alarm.getTimeAcknowledged() != null) {
            return;
        }
        showReminder(new Object[]{alarm.getPersonName()}, R.string.reminder_alarm_without_presence);
        if (repeatCount > 0) {
            PresenceWorker.PresenceScheduler.INSTANCE.enqueue(context, alarmId, preferences.getPresenceReminderFrequency(), repeatCount - 1);
        }
    }

    /**
     * Reminds of each planned visit that starts within delay minutes and has not started.
     */
    public final void remindUpcomingVisits(DataManager dataManager, int delay) {
        if (!preferences.hasSession() || !dataManager.isUsable()) {
            return;
        }
        long now = System.currentTimeMillis();
        List<ScheduleVisitRecord> visits = dataManager.getScheduleVisitRecords(dataManager.getScheduledVisitsFilterStarted());
        for (ScheduleVisitRecord visit : visits) {
            Date start = visit.startTime();
            if (start != null && start.getTime() >= now && start.getTime() - now <= delay * 60000L) {
                showReminder(new Object[]{android.text.format.DateFormat.getTimeFormat(context).format(start)}, R.string.visit_planned);
            }
        }
    }
}
