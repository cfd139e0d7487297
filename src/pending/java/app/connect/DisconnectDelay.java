/*
 * Builder over a ConnectionState2. Each setter first calls checkThread on the state, then writes
 * to it and returns this for chaining.
 */
package app.connect;

import java.util.concurrent.TimeUnit;

import checks.Exceptions;

import connection.ConnectionState2;

import client.ConnectionBuilder;

public final class DisconnectDelay implements ConnectionBuilder {
    public final ConnectionState2 connection;

    public DisconnectDelay(ConnectionState2 connection) {
        this.connection =  connection;
    }

    @Override
    public final ConnectionBuilder setDisconnectOnly() {
        ConnectionState2 state = this.connection;
        state.checkThread();
        state.disconnectOnly = true;
        return this;
    }


    @Override
    public final ConnectionBuilder delay(TimeUnit unit) {
        this.connection.checkThread();
        if (!this.connection.finished) {
            Exceptions.requireNonNull(unit, "Time unit");
            // Stores ten of the given unit, in nanoseconds. For example, SECONDS gives
            // 10,000,000,000. This is allowed only while finished is false; otherwise the method
            // throws.
            this.connection.delayNanos = unit.toNanos(10L);
            return this;
        } else {
            throw new UnsupportedOperationException("delay must only be called in onDisconnected.");
        }
    }
}
