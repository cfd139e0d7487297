/*
 * Routes values to ServerHandler static callbacks by kind, passing the bound handler along: kinds
 * 0 to 3 each map to one callback, and any other kind goes to onRegisterDataReady. The value is
 * cast to the type that callback expects, so a mismatched kind and value throws
 * ClassCastException.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Consumer;

import android.util.Pair;

import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;

public final class ServerHandlerDataConsumer implements Consumer {

    public final int kind;

    public final ServerHandler handler;

    public ServerHandlerDataConsumer(ServerHandler serverHandler, int i) {
        this.kind = i;
        this.handler = serverHandler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ServerHandler serverHandler = this.handler;
        // For example kind 2 with LoginReceivedData calls onLoginDataStored, while kind 7 with a
        // Pair calls onRegisterDataReady.
        switch (i) {
            case 0:
                ServerHandler.onMobileLoginTimeout(serverHandler, (Long) obj);
                return;
            case 1:
                ServerHandler.onCheckConnectionReceived(serverHandler, (CheckConnectionReceivedData) obj);
                return;
            case 2:
                ServerHandler.onLoginDataStored(serverHandler, (LoginReceivedData) obj);
                return;
            case 3:
                ServerHandler.onLoginDataReceived(serverHandler, (LoginReceivedData) obj);
                return;
            default:
                ServerHandler.onRegisterDataReady(serverHandler, (Pair) obj);
                return;
        }
    }
}
