/*
 * Handles errors by passing the bound handler, its stored text and the Throwable to one
 * ServerHandler callback chosen by kind.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Consumer;

public final class ServerHandlerErrorConsumer implements Consumer {

    public final int kind;

    public final ServerHandler handler;

    public final String text;

    public ServerHandlerErrorConsumer(ServerHandler serverHandler, String str, int i) {
        this.kind = i;
        this.handler = serverHandler;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        // The cast runs before the switch, so a non-Throwable value fails for any kind.
        Throwable th = (Throwable) obj;
        // Kind 0 goes to onPingV2AllError, kind 1 to onRegisterDepartmentError, and every other
        // kind to onPingDm80v2Error.
        switch (i) {
            case 0:
                ServerHandler.onPingV2AllError(this.handler, this.text, th);
                return;
            case 1:
                ServerHandler.onRegisterDepartmentError(this.handler, this.text, th);
                return;
            default:
                ServerHandler.onPingDm80v2Error(this.handler, this.text, th);
                return;
        }
    }
}
