/*
 * Completes the Completer given at construction: a successful list result is delivered as a copy,
 * and a failure is reported according to its type.
 */
package app.camera;

import futures.CallbackFutures;

import futureutil.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class ListFutureCallback implements ResultCallback {

    public final CallbackFutures.Completer callback;

    public ListFutureCallback(CallbackFutures.Completer callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        List resultList = (List) result;
        // Copying into a new ArrayList detaches the delivered list from the source list; a null
        // result would throw NullPointerException here.
        ArrayList list = new ArrayList<>(resultList);
        callback.set(list);
    }

    @Override
    public final void onFailure(Throwable th) {
        // Only timeouts are reported as failures; other errors yield an empty list
        if (th instanceof TimeoutException) {
            callback.setException(th);
        } else {
            callback.set(Collections.emptyList());
        }
    }
}
