package mqtt.alarm;

import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5SubAckException;

import alerts.ui.AlarmPairFunction;

import app.mqtt2.SubscribeAck;
import app.types.Coded;

import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

/**
 * One class serves three callback shapes, chosen by kind. The target's type must match kind, or
 * accept throws ClassCastException.
 */
public final class CallbackConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public CallbackConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object p1, final Object p2) {
        switch (kind) {
            case 0:
                ((RevokePositionSubAckHandler) target).invoke(p1, p2);
                break;
            case 1:
                ((AlarmPairFunction) target).invoke(p1, p2);
                break;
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
