/*
 * Converts MQTT 5 message exceptions raised by the HiveMQ client into the matching MQTT 3
 * exception types, keeping message text and cause. unwrapException is the entry point: it converts
 * a Mqtt5MessageException directly, rebuilds a session-expired exception around a converted cause,
 * and hands anything else back unchanged. toMqtt3Exception holds the per-type mapping.
 */
package app.mqtt.errors;

import com.hivemq.client.mqtt.exceptions.MqttSessionExpiredException;
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3ConnAckException;
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3DisconnectException;
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3MessageException;
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3PubAckException;
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3PubRecException;
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3SubAckException;
import com.hivemq.client.mqtt.mqtt3.exceptions.Mqtt3UnsubAckException;
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5MessageException;

import mqtt.connack.ConnAckMessage;
import mqtt.connackview.ConnAckView;
import mqtt.message.TypedMessage;
import mqtt.suback.SubackReturnCodes;
import mqtt.subscribe.SubAckMessage;

/**
 * Maps MQTT5 exceptions into MQTT3 exception types.
 */
public final class MqttExceptionMapper {

    /**
     * Only message types with ordinal 1, 3, 4, 8, 10 or 13 map to an MQTT 3 exception; any other
     * type throws IllegalStateException.
     */
    public static Mqtt3MessageException toMqtt3Exception(final Mqtt5MessageException mqtt5Exception) {
        final TypedMessage mqttMessage = mqtt5Exception.a();
        final String message = mqtt5Exception.getMessage();
        final Throwable cause = mqtt5Exception.getCause();

        // Dispatch on the ordinal of the message type
        switch (mqttMessage.getType().ordinal()) {
            // The message is cast to ConnAckMessage, so a type with this ordinal must carry that
            // class or a ClassCastException follows; case 8 relies on SubAckMessage the same way.
            case 1: {
                ConnAckMessage connAck = (ConnAckMessage) mqttMessage;
                new ConnAckView(connAck);
                return new Mqtt3ConnAckException(message, cause);
            }
            case 3:
                return new Mqtt3PubAckException(message, cause);
            case 4:
                return new Mqtt3PubRecException(message, cause);
            case 8: {
                SubAckMessage subAck = (SubAckMessage) mqttMessage;
                new SubackReturnCodes(subAck);
                return new Mqtt3SubAckException(message, cause);
            }
            case 10:
                return new Mqtt3UnsubAckException(message, cause);
            case 13:
                return new Mqtt3DisconnectException(message, cause);
            default:
                throw new IllegalStateException();
        }
    }

    public static Throwable unwrapException(Throwable exception) {
        // Checked exceptions and errors skip conversion and come back as passed in.
        if (exception instanceof RuntimeException) {
            RuntimeException runtimeException = (RuntimeException) exception;
            if (runtimeException instanceof Mqtt5MessageException) {
                exception = toMqtt3Exception((Mqtt5MessageException) runtimeException);
            } else if (runtimeException instanceof MqttSessionExpiredException) {
                // A session-expired exception is rebuilt only when its cause is an MQTT 5 message
                // exception; with any other cause the original is returned.
                Throwable cause = runtimeException.getCause();
                if (cause instanceof Mqtt5MessageException) {
                    exception = new MqttSessionExpiredException(
                            runtimeException.getMessage(),
                            toMqtt3Exception((Mqtt5MessageException) cause));
                }
            }
        }
        return exception;
    }
}
