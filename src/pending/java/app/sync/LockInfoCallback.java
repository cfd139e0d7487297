package app.sync;

import java.util.Date;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Presence;
import visit.LockInfoTask;

/**
 * Serves several callbacks; kind says which and what the four values hold.
 * 0: the department's persons and locks are fetched together and stored (syncer, person info,
 * lock info, department id); 3: a presence is stopped (presence, time, verification, reason);
 * 5: a visit's start and stop times are saved (data manager, visit, start, stop); 6: an alarm's
 * geo position is saved (data manager, alarm, latitude, longitude).
 */
public final class LockInfoCallback implements DataManager.DoWithRealm, CompletableOnSubscribe {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public LockInfoCallback(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void withRealm(Realm realm) {
        switch (kind) {
            case 3:
                DataManager.setPresenceStopStateLambda((Presence) first, (Date) second, (String) third, (String) fourth, realm);
                return;
            case 5:
                DataManager.saveVisitTimeLambda((DataManager) first, (VisitIdentifier) second, (Date) third, (Date) fourth, realm);
                return;
            default:
                DataManager.saveAlarmGeoPositionLambda((DataManager) first, (AlarmIdentifier) second, (String) third, (String) fourth, realm);
        }
    }

    /**
     * Both answers are needed before anything is stored; LockInfoTask stores them and completes
     * the emitter.
     */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        Observable.zip((Observable<Object>) second, (Observable<Object>) third,
                        new LockInfoTask(first, fourth, emitter, 0))
                .subscribe(result -> { }, emitter::tryOnError);
    }
}
