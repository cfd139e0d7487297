/*
 * Binds one Connection to two RxJava callbacks: as a Consumer it passes each Pair to
 * Connection.handleInitConnectionPair, and as an Action it runs
 * ServerHandler.cleanupAfterVersionCheck.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import android.util.Pair;

import se.dravavia.tesapp.tesrest.tes.connection.Connection;

public final class ConnectionStartAction implements Action, Consumer {

    public final Connection connection;

    public ConnectionStartAction(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void accept(Object obj) {
        Connection.handleInitConnectionPair(this.connection, (Pair) obj);
    }

    @Override // Action
    public void run() {
        ServerHandler.cleanupAfterVersionCheck(this.connection);
    }
}
