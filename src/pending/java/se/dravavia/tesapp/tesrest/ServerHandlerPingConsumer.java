/*
 * Consumes either ping errors or schedule ping responses for a bound handler and text: kind 0
 * treats the value as a Throwable for onPushPingError, and any other kind treats it as a
 * SchedulePingDto for onSchedulePingResponse.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Consumer;

import se.dravavia.tesapp.tesrest.model.generaldata.SchedulePingDto;

public final class ServerHandlerPingConsumer implements Consumer {

    public final int kind;

    public final ServerHandler handler;

    public final String text;

    public ServerHandlerPingConsumer(ServerHandler serverHandler, String str, int i) {
        this.kind = i;
        this.handler = serverHandler;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ServerHandler.onPushPingError(this.handler, this.text, (Throwable) obj);
                return;
            default:
                ServerHandler.onSchedulePingResponse(this.handler, this.text, (SchedulePingDto) obj);
                return;
        }
    }
}
