/*
 * Client handle contract: connect, publish, subscribe and unsubscribe run asynchronously and
 * return futures, while state, flush, reset, disconnect and close are synchronous.
 */
package app.mqtt.client;

import java.util.concurrent.CompletableFuture;

import app.keys.SortableKey;

public interface MqttClientHandle {
    CompletableFuture connectAsync();

    void flush();

    void disconnect();

    int getState();

    CompletableFuture publishAsync();

    CompletableFuture subscribeAsync();

    void reset();

    SortableKey getMethod();

    void close();

    CompletableFuture unsubscribeAsync();
}
