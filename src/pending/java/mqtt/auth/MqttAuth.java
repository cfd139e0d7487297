/*
 * Immutable value holding an authentication method and optional binary data. The reason code,
 * reason string and user properties are handed to the superclass. Equality, hashing and the log
 * string combine the inherited parts with these two fields.
 */
package mqtt.auth;

import F5.h_2;
import F5.j_2;

import java.nio.ByteBuffer;
import java.util.Objects;

import autosize.l_2;

public final class MqttAuth extends V5.b_2.a_2.a_3<J6.b_2> implements J6.a_2 {

    public final j_2 method;

    public final ByteBuffer data;

    public MqttAuth(final J6.b_2 reasonCode, final j_2 method, final ByteBuffer data, final j_2 reasonString, final h_2 userProperties) {
        super(reasonCode,  reasonString,  userProperties);
        this.method = method;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MqttAuth)) return false;
        MqttAuth mqttAuth = (MqttAuth) o;
        // method is dereferenced directly, so equals needs it non-null, while data may be null.
        // ByteBuffer equality compares only the remaining bytes, so moving a buffer's position
        // changes the result.
        return f(mqttAuth) && method.equals(mqttAuth.method) &&
                Objects.equals(data, mqttAuth.data);
    }

    @Override
    public int hashCode() {
        // Starts from the inherited e() and folds in method, then data, with the usual multiplier
        // of 31. Like equals, this needs a non-null method.
        int result = e();
        result = 31 * result + method.hashCode();
        result = 31 * result + Objects.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        // data is printed only as its remaining byte count, never as its contents. For example, 5
        // remaining bytes appends ", data=5byte".
        return new StringBuilder("MqttAuth{")
                .append("reasonCode=").append(this.d)
                .append(", method=").append(method)
                .append(this.data == null ? "" : ", data=" + this.data.remaining() + "byte")
                .append(l_2.h(super.d()))
                .append('}')
                .toString();
    }
}
