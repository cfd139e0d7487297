/*
 * Adapts an MqttMessage to ApiPayload by exposing its payload bytes and topic. equals and hashCode
 * delegate to the wrapped message, and toString reports only the payload size.
 */
package mqtt;

import api.ApiPayload;

import datatypes.Topic;

import message.MqttMessage;

import java.nio.ByteBuffer;
import java.util.Locale;

import util.ranges.Bytes;

/**
 * Payload view of an MQTT publish message.
 */
public final class MqttPublish implements ApiPayload {
    public final MqttMessage message;

    public MqttPublish(final MqttMessage message) {
        this.message = message;
    }

    @Override
    public byte[] getBytes() {
        final ByteBuffer payload = this.message.payload;

        // A message with no payload yields Bytes.EMPTY.
        if (payload == null) {
            return Bytes.EMPTY;
        }

        // Copies from position to limit through a duplicate, so the message buffer's own position
        // does not move. For example, position 2 and limit 10 give 8 bytes.
        final byte[] data = new byte[payload.remaining()];
        final ByteBuffer duplicate = payload.duplicate();

        duplicate.get(data);
        return data;
    }

    @Override
    public Topic getSource() {
        return this.message.topic;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MqttPublish)) {
            return false;
        }
        final MqttPublish that = (MqttPublish) o;
        // Equality is that of the wrapped message, which keeps it consistent with hashCode.
        return this.message.equals(that.message);
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("MqttPublish{");

        builder.append("topic=").append(this.message.topic);

        String payload = "";

        if (this.message.payload != null) {
            // Locale.ROOT keeps the number format independent of the device locale. A payload with
            // 8 remaining bytes prints ", payload=8byte".
            payload = String.format(Locale.ROOT, ", payload=%dbyte", this.message.payload.remaining());
        }

        builder.append(payload)
                .append(", qos=")
                .append(this.message.qos)
                .append(", retain=")
                .append(this.message.retain);

        builder.append('}');

        return builder.toString();
    }
}
