// Starts the MQTT broker (Moquette) that stands in for the TES server's alarm broker, and publishes the server's alarm messages to it.
package tesserver;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Plain MQTT on 127.0.0.1 with anonymous clients (the login answer says mqttUseTLS=false), no
 * persistence, no websocket and no telemetry.
 */
final class AlarmBroker {
    private final Server mServer = new Server();

    AlarmBroker(int port) throws IOException {
        Properties properties = new Properties();
        properties.setProperty(IConfig.HOST_PROPERTY_NAME, "127.0.0.1");
        properties.setProperty(IConfig.PORT_PROPERTY_NAME, String.valueOf(port));
        properties.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        properties.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        properties.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        // A HiveMQ client without an identifier connects with an empty one and lets the broker pick.
        properties.setProperty(BrokerConstants.ALLOW_ZERO_BYTE_CLIENT_ID_PROPERTY_NAME, "true");
        properties.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        properties.setProperty(BrokerConstants.NETTY_EPOLL_PROPERTY_NAME, "false");
        mServer.startServer(new MemoryConfig(properties));
    }

    int port() {
        return mServer.getPort();
    }

    void publish(String topic, String json) {
        mServer.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8))
                .build(), "tes-server");
    }

    void stop() {
        mServer.stopServer();
    }
}
