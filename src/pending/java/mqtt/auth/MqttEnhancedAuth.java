/*
 * Holds an authentication method and optional binary data, compared and hashed by both. equals and
 * hashCode dereference method, so it must be non-null, while data may be null.
 */
package mqtt.auth;

import F5.j_2;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class MqttEnhancedAuth {

    public final j_2 method;

    public final ByteBuffer data;

    public MqttEnhancedAuth(final j_2 method, final ByteBuffer data) {
        this.method = method;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MqttEnhancedAuth)) return false;
        MqttEnhancedAuth that = (MqttEnhancedAuth) o;
        // ByteBuffer equality looks only at the remaining bytes, so reading a buffer changes
        // whether two instances are equal.
        return method.equals(that.method) &&
                Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        int result = method.hashCode();
        result = 31 * result + Objects.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        return "MqttEnhancedAuth{" +
                "method=" + method +
                (this.data == null ? "" : ", data=" + this.data.remaining() + "byte") +
                '}';
    }
}
