/*
 * Serves as both Consumer and Action for a ServerHandler. accept sends each value to a ping-error
 * or login-subscription method chosen by kind, and run triggers logout cleanup of connections.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;

public final class ServerHandlerLoginHandler implements Consumer, Action {

    public final int kind;

    public final ServerHandler handler;

    public ServerHandlerLoginHandler(ServerHandler serverHandler, int i) {
        this.kind = i;
        this.handler = serverHandler;
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        ServerHandler serverHandler = this.handler;
        // Kind 0 is the ping error path. Other kinds treat the value as login data.
        switch (i) {
            case 0:
                ServerHandler.onPingDm80v1Error(serverHandler, (Throwable) obj);
                return;
            default:
                // Every nonzero kind, negatives included, casts here, so an error routed to such
                // an instance throws ClassCastException.
                ServerHandler.cancelLoginSubscriptions(serverHandler, (LoginReceivedData) obj);
                return;
        }
    }

    @Override // Action
    public void run() {
        // run ignores kind and always calls the logout cleanup.
        ServerHandler.cleanUpConnectionsOnLogout(this.handler);
    }
}
