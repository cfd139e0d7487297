package app.presentation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import java.util.LinkedHashSet;
import java.util.Set;

import app.visits.BasePresenter;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.MainActivity;
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated;

/**
 * Holds a schedule change the server reported until a planning screen shows it. With a planning
 * screen open it is shown at once; a change found in the background is also announced by a
 * notification that opens the planning screen.
 */
public final class ScheduleUpdatesPresenter {
    // The id the new-messages notice uses too: the later one replaces the other.
    static final int NOTIFICATION_ID = 94;

    public final Context context;
    private final Set<BasePresenter<?>> listeners = new LinkedHashSet<>();
    private ScheduleUpdated pendingUpdate;

    public ScheduleUpdatesPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void addListener(BasePresenter<?> listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(BasePresenter<?> listener) {
        listeners.remove(listener);
    }

    public synchronized ScheduleUpdated getPendingUpdate() {
        return pendingUpdate;
    }

    public synchronized void clearPendingUpdate() {
        pendingUpdate = null;
    }

    /** fromCache: asked by a planning screen itself, so no notification. */
    public void present(ScheduleUpdated update, boolean fromCache) {
        if (!update.getUpdated()) {
            return;
        }
        BasePresenter<?>[] shown;
        synchronized (this) {
            pendingUpdate = update;
            shown = listeners.toArray(new BasePresenter<?>[0]);
        }
        // showContent reloads the schedule and shows the pending change.
        for (BasePresenter<?> listener : shown) {
            listener.showContent();
        }
        if (shown.length == 0 && !fromCache) {
            notifyUpdate();
        }
    }

    private void notifyUpdate() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("NOTIFICATION_SCHEDULE_UPDATED", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String message = context.getString(R.string.schedule_updated_notification);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, "channel_02")
                .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    /** At logout: nothing of the old session is shown to the next user. */
    public synchronized void cleanUp() {
        pendingUpdate = null;
        listeners.clear();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
