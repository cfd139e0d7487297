package se.dravavia.tesapp.tesrest;

import function.a_2;

import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;

public final class ServerHandlerLoginHandler implements g7.c_2, a_2 {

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
                ServerHandler.cancelLoginSubscriptions(serverHandler, (LoginReceivedData) obj);
                return;
        }
    }

    @Override // g7.a_2
    public void run() {
        ServerHandler.cleanUpConnectionsOnLogout(this.handler);
    }
}
