package se.dravavia.tesapp.tesrest.actionhandler;

import operations.ExecutionCallback;

import function.ThrowingConsumer;

import operators.SubscriptionOperator;

/**
 * Passes subscribe and accept to static ActionExecutor methods. accept casts its argument to
 * BaseAction, so other types throw ClassCastException.
 */
public final class ActionExecutorCallback implements ExecutionCallback, ThrowingConsumer {
    public final ActionExecutor executor;

    public ActionExecutorCallback(ActionExecutor actionExecutor) {
        this.executor = actionExecutor;
    }

    @Override
    public final void subscribe(SubscriptionOperator.Subscriber subscriber) {
        ActionExecutor.invokeAsFlowable(this.executor, subscriber);
    }

    @Override
    public final void accept(Object obj) {
        ActionExecutor.executeQuietly(this.executor, (BaseAction) obj);
    }
}
