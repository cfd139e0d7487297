package mqtt.alarm;

import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5SubAckException;

import app.mqtt2.SubscribeAck;
import app.types.Coded;

import java.util.Iterator;
import java.util.concurrent.CompletableFuture;

/*
 * The default branch of CallbackConsumer.accept(): a copy of the HiveMQ client's own SUBACK check,
 * which nothing reaches (the program builds no CallbackConsumer). kind and target are
 * CallbackConsumer's fields, and SubscribeAck and Coded are the repo's copies of the client's
 * types, which are not built; the class and method around the branch only hold it. Kept aside,
 * not compiled.
 */
final class CallbackConsumerCopies {
    final void accept(final Object p1, final Object p2) {
        switch (kind) {
            // Every kind other than 0 and 1 treats the target as a future of SubscribeAck.
            default:
                SubscribeAck subAck = (SubscribeAck) p1;
                Throwable throwable = (Throwable) p2;
                CompletableFuture<SubscribeAck> future = (CompletableFuture<SubscribeAck>) target;
                // An upstream failure is passed through unchanged, and the ack is not read.
                if (throwable != null) {
                    future.completeExceptionally(throwable);
                } else {
                    try {
                        // Fails the future if any entry of the SUBACK carries an error code.
                        final Iterator it = subAck.getPayload().iterator();
                        for (;;) {
                            if (it.hasNext()) {
                                final Object next = it.next();
                                // Stops at the first entry with an error code. An empty payload
                                // completes normally.
                                if (((Coded) next).isExtended()) {
                                    future.completeExceptionally(new Mqtt5SubAckException(subAck, "SUBACK contains at least one error code."));
                                    return;
                                }
                            } else {
                                break;
                            }
                        }
                        future.complete(subAck);
                    } catch (Throwable error) {
                        future.completeExceptionally(error);
                    }
                }
        }
    }
}
