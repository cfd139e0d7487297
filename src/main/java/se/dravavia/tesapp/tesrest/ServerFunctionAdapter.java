package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.BiFunction;

import android.util.Pair;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;

/**
 * One class implements many callbacks. kind picks the behaviour where a method switches on it, and
 * the other methods ignore it.
 */
public final class ServerFunctionAdapter implements BiFunction {

    public final int kind;

    public ServerFunctionAdapter(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Kind 5 pairs an action with a Long. Every other kind pairs an error with an Integer.
        switch (this.kind) {
            case 5:
                return new Pair((PersistableAction) obj, (Long) obj2);
            default:
                return new Pair((Throwable) obj, (Integer) obj2);
        }
    }

}
