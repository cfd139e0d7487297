package se.dravavia.tesapp.tesrest.actionhandler;

import android.util.Pair;

import disposables.Disposable;

import function.ThrowingConsumer;
import function.ThrowingFunction;

/**
 * accept stores a Disposable on the action; apply runs retryDelay on an error and count Pair.
 * Other argument types fail with ClassCastException.
 */
public final class BaseActionCallbacks implements ThrowingFunction, ThrowingConsumer {
    public final BaseAction action;

    public BaseActionCallbacks(BaseAction baseAction) {
        this.action = baseAction;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.action.storeSubscription((Disposable) obj);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.action.retryDelay((Pair) obj);
    }
}
