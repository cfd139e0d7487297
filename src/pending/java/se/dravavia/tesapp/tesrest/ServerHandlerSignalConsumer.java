/*
 * Forwards RxJava emissions to one of two static ServerHandler methods, with the constructor's
 * kind picking both the method and the cast applied to the value.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Consumer;

public final class ServerHandlerSignalConsumer implements Consumer {

    public final int kind;

    public final ServerHandler handler;

    public ServerHandlerSignalConsumer(ServerHandler serverHandler, int i) {
        this.kind = i;
        this.handler = serverHandler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ServerHandler serverHandler = this.handler;
        // Kind 0 handles a Long tick. Every other kind treats the value as a Throwable.
        switch (i) {
            case 0:
                // A Throwable sent to a kind 0 instance fails this cast with ClassCastException.
                ServerHandler.onWifiLoginTimeout(serverHandler, (Long) obj);
                return;
            default:
                ServerHandler.onRegisterDepartmentV1Error(serverHandler, (Throwable) obj);
                return;
        }
    }
}
