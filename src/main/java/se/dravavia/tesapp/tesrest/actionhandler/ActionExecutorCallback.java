/*
 * Adapts one executor to two RxJava callback roles: as a FlowableOnSubscribe it hands each new
 * emitter to ActionExecutor.invokeAsFlowable, and as a Consumer it passes each received item, cast
 * to BaseAction, to ActionExecutor.executeQuietly.
 */
package se.dravavia.tesapp.tesrest.actionhandler;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class ActionExecutorCallback implements FlowableOnSubscribe, Consumer {
    public final ActionExecutor executor;

    public ActionExecutorCallback(ActionExecutor actionExecutor) {
        this.executor = actionExecutor;
    }

    @Override
    public final void subscribe(FlowableEmitter subscriber) {
        ActionExecutor.invokeAsFlowable(this.executor, subscriber);
    }

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException if the stream delivers anything other than a
        // BaseAction.
        ActionExecutor.executeQuietly(this.executor, (BaseAction) obj);
    }
}
