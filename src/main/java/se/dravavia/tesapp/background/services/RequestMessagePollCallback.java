/*
 * Observes the single-result message poll. On success it logs how many messages came back, casting
 * the result to List. On failure it logs the error. Nothing else is done with the result or with
 * the subscription.
 */
package se.dravavia.tesapp.background.services;

import io.reactivex.disposables.Disposable;

import java.util.List;

import io.reactivex.SingleObserver;

import timber.log.Timber;

public final class RequestMessagePollCallback implements SingleObserver {
    @Override
    public void onError(Throwable e) {
        Timber.e(e, "Polling new messages failed");
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Do nothing.
    }

    @Override
    public void onSuccess(Object messages) {
        Timber.d("Successfully polled %s new messages", ((List) messages).size());
    }
}
