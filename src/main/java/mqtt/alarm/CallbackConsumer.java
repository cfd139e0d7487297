package mqtt.alarm;

import alerts.ui.AlarmPairFunction;

import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAck;

import java.util.function.BiConsumer;

/**
 * One class serves three callback shapes, chosen by kind (the third, HiveMQ's own SUBACK check, is
 * kept aside in CallbackConsumerCopies). The target's type must match kind, or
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
                ((RevokePositionSubAckHandler) target).invoke((Mqtt3SubAck) p1, (Throwable) p2);
                break;
            case 1:
                ((AlarmPairFunction) target).invoke(p1, p2);
                break;
        }
    }

}
