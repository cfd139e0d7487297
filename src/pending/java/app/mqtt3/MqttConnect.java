/*
 * Wraps a packet object and gives it value semantics: equality and hash code delegate to the
 * packet, and toString prints chosen packet fields in a MqttConnect{...} form.
 */
package app.mqtt3;

import F5.h_2;

import W5.d_2;

/**
 * Wrapper class around a CONNECT message.
 */
public final class MqttConnect {
    public final Y5.a_2 packet;

    static {
        // Makes sure h_2 is initialized
        h_2 defaultValue = h_2.c;
    }

    public MqttConnect(Y5.a_2 packet) {
        this.packet = packet;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MqttConnect)) {
            return false;
        }
        MqttConnect that = (MqttConnect) o;
        // Two wrappers are equal exactly when their packets are equal, which keeps this consistent
        // with hashCode.
        return this.packet.equals(that.packet);
    }

    @Override
    public final int hashCode() {
        return this.packet.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MqttConnect{");
        Y5.a_2 connect = packet;
        d_2 simpleAuth = connect.g;
        X5.a_2 simpleAuthView;
        // The field g is wrapped only when it is non-null. When it is null, the whole ",
        // simpleAuth=" part is left out, and the output ends after the restrictions value, as in
        // "MqttConnect{keepAlive=…, cleanSession=…, restrictions=…}".
        if (simpleAuth == null) {
            simpleAuthView = null;
        } else {
            simpleAuthView = new X5.a_2(simpleAuth);
        }
        return builder.append(new StringBuilder("keepAlive=").append(connect.c).append(", cleanSession=").append(connect.d)
                .append(", restrictions=").append(connect.f).append(simpleAuthView == null ? "" : ", simpleAuth=" + simpleAuthView).append("")
                .toString()).append('}').toString();
    }

}
