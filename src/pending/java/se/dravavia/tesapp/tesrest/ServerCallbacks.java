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

import io.realm.E_2;
import io.realm.a0_2;
import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.tesrest.actionhandler.ActionQueue;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitReceivedData;

import timeline.TimelineEvent;

/**
 * Stream callbacks; {@code kind} selects which behaviour each callback has.
 */
public final class ServerCallbacks implements Predicate, Consumer, U4.e_2.a_2, Function, Action {
    /**
     * Selects the behaviour of every callback on this instance. Each interface method reads only
     * the kinds it lists and treats any other value as its default branch.
     */
    public final int kind;

    public ServerCallbacks(int kind) {
        this.kind = kind;
    }

    public static void copyUnmodifiable(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Maps 1 to "LEGACY" and 2 to "LATEST". Any other value returns the four-letter string "null",
     * not a null reference.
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
        Throwable throwable = (Throwable) o;
        // Kind 2 logs restore failures through ActionQueue. Every other kind logs the throwable as
        // a manual schedule update check error.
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
                return Observable.j(((ApproveVisitReceivedData) o).visits);
            default: {
                E_2 results = (a0_2) o;
                // Presized to the result count because each Activity yields exactly one
                // TimelineEvent, in iteration order.
                ArrayList events = new ArrayList<>(results.size());
                OsResults.a_2 iterator = results.new c_2();
                while (iterator.hasNext()) {
                    Activity activity = (Activity) iterator.next();
                    events.add(new TimelineEvent(activity));
                }
                return events;
            }
        }
    }

    @Override
    public String c(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        // Yields the decimal minSdkVersion, or an empty string when the context has no application
        // info.
        return ai != null ? String.valueOf(ai.minSdkVersion) : "";
    }

    @Override
    public void run() {
        Timber.i("Assistance alarm was received by the server");
    }

    @Override
    public boolean test(Object o) {
        Pair pair = (Pair) o;
        // Kind 0 checks whether the pair is pingable. Any other kind checks for a service usable
        // for auth.
        switch (kind) {
            case 0:
                return ServerHandler.isPingablePair(pair);
            default:
                return ServerHandler.hasServiceForAuth(pair);
        }
    }
}
