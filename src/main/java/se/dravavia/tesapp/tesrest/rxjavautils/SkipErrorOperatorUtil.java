/*
 * Provides RxJava transformers that turn an upstream error into normal completion, so a failing
 * Observable or Completable ends with onComplete instead of onError.
 */
package se.dravavia.tesapp.tesrest.rxjavautils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.internal.functions.ObjectHelper;

public class SkipErrorOperatorUtil {
    private static final boolean SKIP_ERROR = true;

    private SkipErrorOperatorUtil() {}
    public static <T> ObservableTransformer<T, T> skipError() {
        return upstream -> skipError(upstream);
    }
    /**
     * Raw-typed so the generic transformer above can delegate to it for any element type; items
     * pass through unchanged until an error occurs.
     */
    public static ObservableSource skipError(Observable observable) {
        return skipErrorObservable(observable);
    }
    public static CompletableTransformer skipErrorCompletable() {
        return upstream -> skipErrorCompletableOperator(upstream);
    }

    private static CompletableSource skipErrorCompletableOperator(Completable completable) {
        // Every error ends in normal completion.
        return completable.onErrorComplete();
    }

    private static ObservableSource skipErrorObservable(Observable observable) {
        Observable observableReturn = Observable.empty();
        ObjectHelper.requireNonNull(observableReturn, "next is null");
        // On error the stream switches to the empty Observable, so subscribers see onComplete
        // after whatever items arrived before the failure.
        return observable.onErrorResumeNext(observableReturn);
    }

    /**
     * Always returns false, because SKIP_ERROR is the constant true.
     */
    public static boolean showError() {
        return !SKIP_ERROR;
    }
}
