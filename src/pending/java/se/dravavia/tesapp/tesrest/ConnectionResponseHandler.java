/*
 * Adapts Connection and ServerHandler static callbacks to RxJava interfaces for one connection:
 * accept forwards a response body to ServerHandler.onRegisterPhoneSent, and apply picks a
 * Connection helper by kind.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import android.util.Pair;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.tes.connection.Connection;

public final class ConnectionResponseHandler implements Consumer, Function {

    public final int kind;

    public final Connection connection;

    /**
     * kind matters only to apply; accept behaves the same for every kind.
     */
    public ConnectionResponseHandler(Connection connection, int i) {
        this.kind = i;
        this.connection = connection;
    }

    @Override
    public void accept(Object obj) {
        // The value must be a ResponseBody, otherwise the cast throws ClassCastException.
        ServerHandler.onRegisterPhoneSent(this.connection, (ResponseBody) obj);
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        Connection connection = this.connection;
        // Kind 1 delays a retry from a Pair. Any other kind passes the value, cast to Observable, to
        // limitLoginRetries.
        switch (i) {
            case 1:
                return Connection.delayLoginRetryOnError(connection, (Pair) obj);
            default:
                return Connection.limitLoginRetries(connection, (Observable) obj);
        }
    }
}
