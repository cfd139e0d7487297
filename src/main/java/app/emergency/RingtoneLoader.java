/*
 * Builds a fixed list of six bundled ringtones, each with a localized title, a group label and a
 * raw resource id. It also checks which ringtones listed by a MediaStore cursor can no longer be
 * opened. findMissingRingtones walks the cursor and tries to open each entry's content URI,
 * collecting the ids that fail. A shared fixed-size thread pool is exposed for background work.
 */
package app.emergency;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;


import se.dravavia.tesapp.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import timber.log.Timber;

public final class RingtoneLoader {
    public final Context context;

    public final RingtoneInfo[] ringtones;

    public RingtoneLoader(Context context) {
        this.context = context;

        // The two group labels are read once and shared; every entry except the message ringtone
        // uses the call group.
        String callRingtones = context.getString(R.string.call_ringtones);
        String emergencyRingtones = context.getString(R.string.emergency_ringtones);

        this.ringtones = new RingtoneInfo[] {
                new RingtoneInfo(context.getString(R.string.ringtone_call), callRingtones, R.raw.device_call),
                new RingtoneInfo(context.getString(R.string.ringtone_message), emergencyRingtones, R.raw.message),
                new RingtoneInfo(context.getString(R.string.ringtone_alert), callRingtones, R.raw.alert),
                new RingtoneInfo(context.getString(R.string.ringtone_info), callRingtones, R.raw.info),
                new RingtoneInfo(context.getString(R.string.ringtone_info2), callRingtones, R.raw.info2),
                new RingtoneInfo(context.getString(R.string.ringtone_info3), callRingtones, R.raw.info3),
        };
    }

    public final ArrayList<String> findMissingRingtones(Cursor ringtonesCursor) {
        ArrayList<String> missing = new ArrayList<>();
        // A null cursor yields an empty list rather than an exception, so callers see the same
        // result as when nothing is missing.
        if(ringtonesCursor == null) {
            Timber.w("ringtones cursor was null");
            return missing;
        }

        // The column index is looked up once, so the cursor must contain the _ID column for
        // getString to work.
        int idColumn = ringtonesCursor.getColumnIndex(MediaStore.MediaColumns._ID);
        // moveToNext starts from the cursor's current position, so a fresh cursor is read in full
        // but one already advanced is read only from where it stands.
        while(ringtonesCursor.moveToNext()) {
            String ringtoneId = ringtonesCursor.getString(idColumn);
            // Each id becomes a path segment of the external audio content URI; for example, id 42
            // is appended as the last segment "42".
            Uri ringtoneUri = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUri("external"), ringtoneId);

            // A ringtone counts as missing when its content can't be opened.
            try {
                InputStream is = context.getContentResolver().openInputStream(ringtoneUri);
                is.close();
            } catch (Exception ex) {
                missing.add(ringtoneId);
            }
        }

        return missing;
    }

    public final class RingtoneInfo {
        public final int resId;
        public final String title;
        public final String group;

        public RingtoneInfo(String title, String group, int resId) {
            this.title = title;
            this.resId = resId;
            this.group = group;
        }
    }

    public static final class BackgroundExecutor {
        /**
         * One static pool of five threads, created when BackgroundExecutor is first loaded and
         * shared by every user of this class.
         */
        public static final ExecutorService executor = Executors.newFixedThreadPool(5);
    }
}
