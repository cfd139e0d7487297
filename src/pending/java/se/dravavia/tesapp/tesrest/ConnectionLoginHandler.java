/*
 * Bridges RxJava callbacks to a Connection. As a Consumer it forwards each value to a static
 * handler chosen by kind, and as an Action it runs cleanup on the same connection. Both fields are
 * set once in the constructor.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;

public final class ConnectionLoginHandler implements Consumer, Action {

    public final int kind;

    public final Connection connection;

    public ConnectionLoginHandler(Connection connection, int i) {
        this.kind = i;
        this.connection = connection;
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        Connection connection = this.connection;
        // Kind 0 reports a failed phone registration. Any other kind handles received login data.
        switch (i) {
            case 0:
                ServerHandler.onRegisterPhoneFailed(connection, (Throwable) obj);
                return;
            default:
                Connection.handleLoginData(connection, (LoginReceivedData) obj);
                return;
        }
    }

    @Override // Action
    public void run() {
        // run ignores kind, so an instance of any kind can serve as the completion or disposal
        // action.
        this.connection.cleanup();
    }
}
