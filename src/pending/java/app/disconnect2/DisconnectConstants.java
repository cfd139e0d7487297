/*
 * Holds one shared HiveMQ MQTT 5 DISCONNECT message with reason code NORMAL_DISCONNECTION and no
 * user properties, built once when the class loads.
 */
package app.disconnect2;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.message.disconnect.MqttDisconnect;
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode;

/**
 * Constant describing a normal disconnection.
 */
public final class DisconnectConstants {
    public static final MqttDisconnect NORMAL_CLOSE = new MqttDisconnect(Mqtt5DisconnectReasonCode.NORMAL_DISCONNECTION, -1L, null, null, MqttUserPropertiesImpl.NO_USER_PROPERTIES);
}
