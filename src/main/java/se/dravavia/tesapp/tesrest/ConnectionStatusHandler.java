/*
 * Immutable holder of an int kind, a payload and a target, all set once at construction.
 */
package se.dravavia.tesapp.tesrest;

import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

public final class ConnectionStatusHandler {

    public final int kind;

    public final Object payload;

    public final Object target;

    public ConnectionStatusHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Fixes kind at 1, with the connection as target and the connection state as payload, so
     * callers need not pass the kind themselves.
     */
    public ConnectionStatusHandler(Connection connection, ConnectionState connectionState) {
        this.kind = 1;
        this.target = connection;
        this.payload = connectionState;
    }
}
