package se.dravavia.tesapp.tesrest;

/*
 * Members of ConnectionStatusHandler that nothing creates: ServerHandler and Connection do this
 * work in their own lambdas (Connection.applyLogoutState), and the completer kind is a CameraX
 * CallbackToFutureAdapter resolver. Kept aside here verbatim, not compiled.
 */
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

final class ConnectionStatusHandler implements Consumer, X.b_2.c_2 {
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

    @Override // X.b_2.c_2
    public Object d(X.b_2.a_2 handle) {
        ((AtomicReference) this.payload).set(handle);
        // Assumes payload is an AtomicReference and target a String. It stores the handle and
        // returns the target plus "-status", e.g. "sync" gives "sync-status".
        return (String) this.target + "-status";
    }


