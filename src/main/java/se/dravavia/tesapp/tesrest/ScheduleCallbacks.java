/*
 * Gives one object the behaviour of several RxJava callbacks and a Firebase version extractor,
 * with the final kind chosen at construction deciding which branch every method takes. test passes
 * either logged-in states or pairs whose first element has a service. accept logs, or stays silent
 * for kind 1. apply converts its input: a Throwable becomes its HTTP code, or Realm results become
 * lists of TimelineEvent. extract reads the target SDK from the Context. Any kind that is not
 * named in a switch takes that method's default branch.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import timber.log.Timber;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Pair;

import androidx.media3.extractor.Extractor;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.realm.RealmResults;
import io.realm.internal.OsResults;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.PersonnelInfo;
import se.dravavia.tesapp.tesrest.actionhandler.ActionExecutor;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.HasService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn;

import timeline.TimelineEvent;

/**
 * Stream callbacks; {@code kind} selects which behaviour each callback has.
 */
public final class ScheduleCallbacks implements Predicate, Consumer, Function, LibraryVersionComponent.VersionExtractor<Context> {
    /**
     * Fixed for the life of the instance; each callback method switches on it, and unlisted values
     * fall to the default branch.
     */
    public final int kind;

    public ScheduleCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a Protobuf annotation whose tag number is value, built through AtProtobuf's builder.
     */
    public static Protobuf create(HashMap map, int value) {
        Collections.unmodifiableMap(new HashMap<>(map));
        return AtProtobuf.builder().tag(value).build();
    }

    // media3's extension loader lambda; its interface is private to media3.
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        // Passing null to getConstructor selects the no-argument constructor. Throws
        // ClassNotFoundException when the class is absent and NoSuchMethodException when it has no
        // such constructor. asSubclass throws ClassCastException if the class is not an Extractor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(null);
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 1:
                // Resend errors are ignored, as in ServerHandler.resendConnectionState.
                return;
            default:
                Timber.d("Manual schedule update check success");
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 3:
                // extractHttpCode casts on to HttpException, so any other Throwable ends in a
                // ClassCastException, rethrown unchanged.
                return ActionExecutor.extractHttpCode((Throwable) o);
            case 9: {
                RealmResults results = (RealmResults) o;
                // Presized to results.size() because each Activity yields exactly one event.
                ArrayList events = new ArrayList<>(results.size());
                // Walks the Realm results with their own collection iterator, casting each element
                // to Activity.
                OsResults.Iterator iterator = results.new RealmCollectionIterator();
                while (iterator.hasNext()) {
                    Activity activity = (Activity) iterator.next();
                    events.add(new TimelineEvent(activity));
                }
                return events;
            }
            default: {
                RealmResults results = (RealmResults) o;
                // Not presized, since each PersonnelInfo gives zero to two events; a row with a
                // start set and a null stop adds only one ScheduleStart.
                ArrayList events = new ArrayList<>();
                OsResults.Iterator iterator = results.new RealmCollectionIterator();
                while (iterator.hasNext()) {
                    PersonnelInfo personnelInfo = (PersonnelInfo) iterator.next();
                    // Start and stop are checked separately, so a row with neither set adds
                    // nothing and the list can come back empty.
                    if (personnelInfo.getWorkStart() != null) {
                        events.add(new TimelineEvent(TimelineEvent.TimelineEventType.ScheduleStart,
                            personnelInfo.getWorkStart()));
                    }

                    if (personnelInfo.getWorkStop() != null) {
                        events.add(new TimelineEvent(TimelineEvent.TimelineEventType.ScheduleStop,
                            personnelInfo.getWorkStop()));
                    }
                }
                return events;
            }
        }
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        // Returns the empty string rather than failing when the Context has no ApplicationInfo.
        return ai != null ? String.valueOf(ai.targetSdkVersion) : "";
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 0:
                // Kind 0 tests the object itself; every other kind expects an android Pair and
                // tests its first element, so a non-Pair input throws ClassCastException.
                return o instanceof LoggedIn;
            default:
                return ((Pair) o).first instanceof HasService;
        }
    }
}
