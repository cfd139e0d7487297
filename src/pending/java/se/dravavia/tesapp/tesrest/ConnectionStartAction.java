package se.dravavia.tesapp.tesrest;

import android.util.Pair;

import function.a_2;

import se.dravavia.tesapp.tesrest.tes.connection.Connection;

/**
 * Both callbacks share one connection: accept handles an init pair, and run cleans up after the
 * version check.
 */
public final class ConnectionStartAction implements a_2, g7.c_2 {

    public final Connection connection;

    public ConnectionStartAction(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void accept(Object obj) {
        Connection.handleInitConnectionPair(this.connection, (Pair) obj);
    }

    @Override // g7.a_2
    public void run() {
        ServerHandler.cleanupAfterVersionCheck(this.connection);
    }
}
