package app.reactive;

/**
 * Handle for asking for n more items, or for cancelling the stream.
 */
public interface Subscription {
    void request(long n);

    void cancel();
}
