/*
 * Callbacks for a source with one result: a disposable first, then the value or an error.
 */
package operations;

import disposables.Disposable;

public interface SingleObserver<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T view);

    void onError(Throwable e);

}
