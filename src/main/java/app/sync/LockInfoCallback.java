package app.sync;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import visit.LockInfoTask;

/**
 * Kind 0: the department's persons and locks are fetched together and stored (syncer, person info,
 * lock info, department id).
 */
public final class LockInfoCallback implements CompletableOnSubscribe {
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

    /**
     * Both answers are needed before anything is stored; LockInfoTask stores them and completes
     * the emitter.
     */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        Observable.zip((Observable<Object>) second, (Observable<Object>) third,
                        new LockInfoTask(first, fourth, emitter, 0))
                .subscribe(result -> { }, error -> emitter.tryOnError((Throwable) error));
    }
}
