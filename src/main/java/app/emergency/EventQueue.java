package app.emergency;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

import app.wiring.AppPreferences;
import se.dravavia.tesapp.data.DataManager;
import timber.log.Timber;

/**
 * The device's alarm sounds by title, for matching the sounds the server names, and the answers
 * the server gives to probe actions.
 */
public final class EventQueue {
    public final Context context;
    public final AppPreferences preferences;
    public final DataManager dataManager;

    /**
     * Highest volume of the alarm stream; server volumes are scaled to it.
     */
    public final int maxVolume;

    // Sound titles to their content URIs, filled by loadSounds
    public final Map<String, Uri> sounds = new HashMap<>();

    public EventQueue(Context context, AppPreferences preferences, DataManager dataManager) {
        this.context = context;
        this.preferences = preferences;
        this.dataManager = dataManager;
        this.maxVolume = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_ALARM);
    }

    /**
     * Reads the alarm sounds of one media store. columns must start with _id and title; the one
     * selection argument is the is_alarm flag.
     */
    public final void loadSounds(Uri store, String[] columns, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(store, columns, MediaStore.Audio.Media.IS_ALARM + " = ?", selectionArgs, null)) {
            if (cursor == null) {
                Timber.w("No sounds in %s", store);
                return;
            }
            while (cursor.moveToNext()) {
                sounds.put(cursor.getString(1), ContentUris.withAppendedId(store, cursor.getLong(0)));
            }
        }
    }

    /**
     * Uri.EMPTY itself when no sound has the title, so callers can compare by reference.
     */
    public final Uri findSoundUri(String title) {
        Uri uri = sounds.get(title);
        return uri != null ? uri : Uri.EMPTY;
    }

    /**
     * The file behind a media store URI, so its last path segment is the sound's file name that
     * the server knows. A URI with no such row, or no path, is returned as it is.
     */
    public final Uri resolve(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return Uri.parse(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            Timber.w(e, "Cannot resolve %s", uri);
        }
        return uri;
    }

    /**
     * Takes the answer to the undo probe sent by ActionSender.sendUndoVisit: a server that answers
     * has the undo endpoint.
     */
    public final void enqueue(Object response) {
        preferences.setUndoVisitEndPointImplemented(true);
    }
}
