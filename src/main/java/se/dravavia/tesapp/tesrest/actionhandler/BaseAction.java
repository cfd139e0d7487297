/*
 * Runs one server request per selected connection, with a timeout and retries, and publishes the
 * outcome through an AsyncSubject that callers read with asObservable or asSingle. Subclasses
 * supply the request in createObservable and may change the connection list, timeout and retry
 * count. execute fans out over the connections and turns any connection that is not connected and
 * logged in into an error. Each request goes through retryWhen into applyRetryPolicy, which pairs
 * every error with a count and lets retryDelay decide between waiting and giving up.
 * BaseActionCallbacks bridges both retryDelay and storeSubscription into the Rx chain.
 */
package se.dravavia.tesapp.tesrest.actionhandler;

import android.util.Pair;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.AsyncSubject;

import timber.log.Timber;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.rxjavautils.SkipErrorOperatorUtil;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.HasService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn;

public abstract class BaseAction<T> {
    /**
     * Random for each instance; PersistableAction.setId can overwrite it so that a restored action
     * keeps its stored id.
     */
    String mId = UUID.randomUUID().toString();
    /**
     * Replaced in execute once it has terminated, so anyone who took asObservable before that
     * keeps the old subject.
     */
    private AsyncSubject<T> mAsyncSubject;
    /**
     * Disposable of the latest execute run, stored by doOnSubscribe through
     * BaseActionCallbacks.accept.
     */
    private Disposable mSubscription;
    protected String mDepartmentGuid;

    /**
     * Multiplied by the retry count, so the first retry waits 10 seconds and the second waits 20.
     */
    private static final long RETRY_BACKOFF = 10; // in seconds

    public BaseAction() {
        mAsyncSubject = AsyncSubject.create();
    }

    public abstract Observable<T> createObservable(String loginToken, TesService tesService);

    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        return serverHandler.getDataForAllConnections();
    }

    /**
     * The flag is true when the run has more than one connection; this default ignores it.
     */
    public long getActionTimeoutInSeconds(boolean isMultipleConnections) {
        return 30L;
    }

    public boolean isMultiConnectionAction() {
        return false;
    }

    /**
     * Zero means no retry: the only count is 1, and since 1 > 0 retryDelay passes the first error
     * on.
     */
    public int getMaxRetries() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public void setDepartmentGuid(String departmentGuid) {
        mDepartmentGuid = departmentGuid;
    }

    public String getDepartmentGuid() {
        return mDepartmentGuid;
    }

    /**
     * These client errors are not retried; any other throwable, including timeouts, other HTTP
     * codes and NotConnectedOrNotLoggedInException, counts as retriable.
     */
    private boolean isHandledError(Throwable throwable) {
        return throwable instanceof HttpException
                && (((HttpException)throwable).code() == HttpURLConnection.HTTP_BAD_REQUEST
                || ((HttpException)throwable).code() == HttpURLConnection.HTTP_UNAUTHORIZED
                || ((HttpException)throwable).code() == HttpURLConnection.HTTP_FORBIDDEN
                || ((HttpException)throwable).code() == HttpURLConnection.HTTP_NOT_FOUND
                || ((HttpException)throwable).code() == HttpURLConnection.HTTP_CONFLICT
                || ((HttpException)throwable).code() == HttpURLConnection.HTTP_GONE);
    }

    /**
     * All three checks are needed: the casts in executeOnConnections rely on the two interfaces,
     * and the token is useless without a connected link.
     */
    private boolean isConnectedAndLoggedIn(ConnectionState connectionState) {
        return connectionState instanceof HasService
                && connectionState instanceof LoggedIn
                && connectionState.getConnectionToRemoteState() == Connection.ConnectionToRemoteState.CONNECTED;
    }

    // loop through all loggable connections and execute action
    public Maybe<T> execute(ServerHandler serverHandler) {
        // Read once, so the same list drives both the fan-out and the size passed on for the
        // timeout.
        final List<ConnectionState> connectionToUse = getConnections(serverHandler);

        // Stops the earlier run's upstream so it cannot keep emitting into the subject this run
        // will feed.
        if (mSubscription != null) {
            mSubscription.dispose();
        }

        // A terminated subject cannot take a new run's results, so a fresh one is created.
        if (mAsyncSubject.hasComplete() || mAsyncSubject.hasThrowable()) {
            mAsyncSubject = AsyncSubject.create();
        }

        // flatMap runs all connections at once on the io scheduler, and an error from any one
        // connection ends the whole stream.
        Observable<T> result = Observable.fromIterable(connectionToUse)
                .flatMap(state -> executeOnConnections(connectionToUse, state))
                .doOnError(this::logError)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new BaseActionCallbacks(this));

        // Multi-connection actions feed every connection's result into the subject; the others
        // keep only the first result.
        if (isMultiConnectionAction()) {
            // An AsyncSubject emits only its last value, and only on completion, so callers get
            // the last result to arrive, or the error if any connection fails first.
            result.subscribe(mAsyncSubject);
        } else {
            // take(1) completes after the first result and disposes the other connections, so
            // later errors from them never reach the subject.
            Observable<T> onlyFirst = result.take(1);
            onlyFirst.subscribe(mAsyncSubject);
        }

        // Completes empty when the run completes without an item, for example when the connection
        // list is empty.
        return mAsyncSubject.firstElement();
    }

    /**
     * The subject emits at most one value, so this is that value, or empty.
     */
    public Maybe<T> asSingle(boolean swallowErrors) {
        return asObservable(swallowErrors).firstElement();
    }


    /**
     * Without swallowErrors the subject itself is returned; otherwise it is passed through the
     * skipError transformer and wrapped if the result is not already an Observable.
     */
    public Observable<T> asObservable(boolean swallowErrors) {
        if (swallowErrors) {
            ObservableTransformer skipError = SkipErrorOperatorUtil.skipError();
            ObjectHelper.requireNonNull(skipError, "composer is null");
            ObservableSource<T> onError = skipError.apply(mAsyncSubject);
            ObjectHelper.requireNonNull(onError, "source is null");
            return onError instanceof Observable ? (Observable<T>) onError : Observable.wrap(onError);
        } else {
            return mAsyncSubject;
        }
    }



    /**
     * Implements a retry logic with incremental delay.
     * Each error is zipped with a retry count; a retriable error is retried after
     * count * RETRY_BACKOFF seconds, otherwise the error is passed on.
     * See isHandledError for the errors that are never retried.
     */
    private ObservableSource applyRetryPolicy(Observable<Throwable> items) throws Exception {
        // Counts 1 to maxRetries + 1. With 2 retries, errors one and two get counts 1 and 2 and
        // wait 10 s and 20 s; error three gets count 3, which is greater than 2, so it is passed
        // on.
        Observable<Integer> counter = Observable.range(1, getMaxRetries() + 1);
        BiFunction<Throwable, Integer, Pair<Throwable, Integer>> pairErrorWithCount = Pair::new;
        ObjectHelper.requireNonNull(counter, "other is null");
        Observable<Pair<Throwable, Integer>> retryPolicy =
                 Observable.zip(items, counter, pairErrorWithCount);

        // An emitted timer item makes retryWhen resubscribe, while an error item ends the retries
        // with that error.
        Observable retryDelay =
                 retryPolicy.flatMap(new BaseActionCallbacks(this), false);
        return retryDelay;
    }


    /**
     * Called from doOnSubscribe, so the Disposable is stored as each run starts.
     */
    void storeSubscription(Disposable subs) throws Exception {
        mSubscription = subs;
    }

    ObservableSource retryDelay(Pair<Throwable, Integer> errObject) throws Exception {
        if (isHandledError(errObject.first) || errObject.second > getMaxRetries()) {
            // Don't retry (for example 403 response)
            return Observable.error(errObject.first);
        } else {
            // Retry after a delay that grows with the retry count
            return Observable.timer(errObject.second * RETRY_BACKOFF, TimeUnit.SECONDS);
        }
    }

    /**
     * toString gives the subclass's simple name, so the log names the concrete action.
     */
    private void logError(Throwable throwable) throws Exception {
        Timber.e("Got error: %s when running: %s", throwable, this);
    }

    private Observable<T> runActionWithRetryOnServer(String token, TesService tesService, int connectionSize) {
        // Derived from the connection count, not from isMultiConnectionAction(), so an action that
        // keeps only the first result still gets true when there are several connections.
        boolean isMultiConnectionAction = connectionSize > 1;
        // retryWhen resubscribes to the timed observable, so each attempt gets a new timeout; a
        // timeout is not an HttpException and is therefore retried.
        Observable<T> timeout = createObservable(token, tesService)
                .timeout(getActionTimeoutInSeconds(isMultiConnectionAction), TimeUnit.SECONDS);
        return timeout.retryWhen(this::applyRetryPolicy);
    }

    private ObservableSource<T> executeOnConnections(List<ConnectionState> connectionToUse, ConnectionState connectionState) throws Exception {
        if (isConnectedAndLoggedIn(connectionState)) {
            String anObject = ((LoggedIn)connectionState).getToken();
            return runActionWithRetryOnServer(anObject, ((HasService)connectionState).getTesService(), connectionToUse.size());
        } else {
            // This error ends the flatMap in execute, so one unusable connection fails the whole
            // run.
            return Observable.error(new NotConnectedOrNotLoggedInException());
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static class NotConnectedOrNotLoggedInException extends RuntimeException {
    }

}
