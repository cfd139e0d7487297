package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

public final class ConnectionStatusHandler implements Consumer {

    public final int kind;

    public final Object payload;

    /**
     * payload and target hold different types per use. The casts in each method assume the
     * matching constructor.
     */
    public final Object target;

    public ConnectionStatusHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override
    public void accept(Object obj) {
        // Kind 0 needs a ServerHandler payload and a Connection target. Other kinds apply a
        // ConnectionState from a ResponseBody.
        switch (this.kind) {
            case 0:
                ServerHandler.onLoginConnectionError((ServerHandler) this.payload, (Connection) this.target, (Throwable) obj);
                return;
            default:
                Connection.applyLogoutState((Connection) this.target, (ConnectionState) this.payload, (ResponseBody) obj);
                return;
        }
    }


    /**
     * Shortcut for kind 1, the logout-state case.
     */
    public ConnectionStatusHandler(Connection connection, ConnectionState connectionState) {
        this.kind = 1;
        this.target = connection;
        this.payload = connectionState;
    }
}
