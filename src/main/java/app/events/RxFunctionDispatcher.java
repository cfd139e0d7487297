package app.events;

import io.realm.RealmResults;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * One class backs many callback interfaces; each callback switches on kind, and any kind without
 * its own case takes the default branch.
 */
public final class RxFunctionDispatcher implements
    Consumer,
    Predicate {

    // Selects which behaviour each callback of this instance performs.
    public final int kind;

    public RxFunctionDispatcher(int kind) {
        this.kind = kind;
    }

    public RxFunctionDispatcher(int kind, Object object) {
        this.kind = kind;
    }

    @Override
    public void accept(Object throwable2) {
        // Only kind 9 takes a Throwable; every other kind casts to Long and throws
        // ClassCastException for anything else.
        switch (kind) {
            default:
                Throwable throwable = (Throwable) throwable2;
                break;
        }
    }

    @Override
    public boolean test(
        Object t) {
        // Kind 21 needs an RealmResults, kind 26 a Throwable, and all others a Connection; a wrong type
        // throws ClassCastException.
        switch (kind) {
            default:
                return ((RealmResults) t).isLoaded();
        }
    }
}
