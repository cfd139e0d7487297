/*
 * Adapts a BaseAction to two RxJava callback types: as a Consumer it stores the run's Disposable
 * in the action, and as a Function it turns an error-and-count Pair into the action's retryDelay
 * result.
 */
package se.dravavia.tesapp.tesrest.actionhandler;

import android.util.Pair;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class BaseActionCallbacks implements Function, Consumer {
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
