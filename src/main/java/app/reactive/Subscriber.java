/*
 * Consumer callbacks: onSubscribe passes the Subscription, onNext an item, and onError or
 * onComplete the end.
 */
package app.reactive;

public interface Subscriber<T> {
    void onNext(T t);

    void onError(Throwable t);

    void onComplete();

    void onSubscribe(Subscription s);
}
