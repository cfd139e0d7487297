/*
 * Self-typed builder: start and withRetries return B and keep the concrete type, while the handler
 * setters return raw ChainBuilder.
 */
package builder.api;

import mqtt.alarm.MqttConnectHandler;
import mqtt.alarm.MqttDisconnectHandler;

public interface ChainBuilder<B extends ChainBuilder<B>> {

    B start();

    ChainBuilder withConnectHandler(MqttConnectHandler mqttConnectHandler);

    ChainBuilder withDisconnectHandler(MqttDisconnectHandler mqttDisconnectHandler);
    
    B withRetries(int retries);
}
