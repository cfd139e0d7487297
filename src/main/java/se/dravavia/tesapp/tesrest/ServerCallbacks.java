/*
 * Packs several RxJava callbacks and a Firebase version extractor into one class, with the final
 * kind choosing the branch in methods that switch on it. accept takes a Throwable and either
 * passes it to ActionQueue.logRestoreError or logs it as a manual schedule-check warning. apply
 * turns approved-visit data into an Observable of its visits, or Realm Activity results into a
 * TimelineEvent list. test checks that a Pair's first element has a service, extract reports the
 * minimum SDK, and run logs a received assistance alarm.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import timber.log.Timber;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Pair;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.realm.RealmResults;
import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.tesrest.actionhandler.ActionQueue;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitReceivedData;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.HasService;

import timeline.TimelineEvent;

/**
 * Stream callbacks; {@code kind} selects which behaviour each callback has.
 */
public final class ServerCallbacks implements Predicate, Consumer, LibraryVersionComponent.VersionExtractor<Context>, Function, Action {
    public final int kind;

    public ServerCallbacks(int kind) {
        this.kind = kind;
    }

    public static void copyUnmodifiable(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Maps 1 to "LEGACY" and 2 to "LATEST"; every other value, including 0 and negatives, gives
     * the four-letter string "null", not a null reference.
     */
    public static String versionName(int value) {
        if (value != 1) {
            if (value != 2) {
                return "null";
            }
            return "LATEST";
        }
        return "LEGACY";
    }

    @Override
    public void accept(Object o) {
        // The cast comes before the switch, so every kind requires a Throwable input.
        Throwable throwable = (Throwable) o;
        switch (kind) {
            case 2:
                ActionQueue.logRestoreError(throwable);
                return;
            default:
                Timber.w("Manual schedule update check error: " + throwable);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 5:
                // Returns an Observable that emits each element of visits in iteration order.
                return Observable.fromIterable(((ApproveVisitReceivedData) o).visits);
            default: {
                RealmResults results = (RealmResults) o;
                // Presized to results.size() because each Activity yields exactly one
                // TimelineEvent.
                ArrayList events = new ArrayList<>(results.size());
                OsResults.Iterator iterator = results.new RealmCollectionIterator();
                while (iterator.hasNext()) {
                    Activity activity = (Activity) iterator.next();
                    events.add(new TimelineEvent(activity));
                }
                return events;
            }
        }
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        // Returns the empty string when the Context has no ApplicationInfo.
        return ai != null ? String.valueOf(ai.minSdkVersion) : "";
    }

    @Override
    public void run() {
        Timber.i("Assistance alarm was received by the server");
    }

    @Override
    public boolean test(Object o) {
        // Cast before the switch, so every kind requires an android Pair input.
        Pair pair = (Pair) o;
        switch (kind) {
            case 0:
                return pair.first instanceof HasService;
            default:
                return pair.first instanceof HasService;
        }
    }
}
