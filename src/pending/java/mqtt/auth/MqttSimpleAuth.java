/*
 * Holds an optional username and an optional password. Both are null-tolerant in equality and
 * hashing, and toString never prints either value.
 */
package mqtt.auth;

import F5.j_2;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class MqttSimpleAuth {

    public final j_2 username;

    public final ByteBuffer password;

    public MqttSimpleAuth(j_2 username, ByteBuffer password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MqttSimpleAuth)) return false;
        MqttSimpleAuth that = (MqttSimpleAuth) o;
        return Objects.equals(username, that.username) &&
                Objects.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(username);
        result = 31 * result + Objects.hashCode(password);
        return result;
    }

    @Override
    public String toString() {
        return "MqttSimpleAuth{" +
                (username == null ? password == null ? "" : "password" : password == null ? "username" : "username and password") +
                '}';
    }
}
