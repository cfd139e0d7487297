/*
 * Typed packet carrying an MqttPayload. Its type defaults to SUBACK unless an implementation
 * overrides it.
 */
package app.mqtt2;

import app.types.PacketType;
import app.types.Typed;

import mqtt.MqttPayload;

public interface SubscribeAck extends Typed {
    MqttPayload getPayload();

    @Override
    default PacketType getType() {
        return PacketType.SUBACK;
    }
}
