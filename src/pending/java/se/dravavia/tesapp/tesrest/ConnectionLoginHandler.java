package se.dravavia.tesapp.tesrest;

import function.a_2;

import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;

public final class ConnectionLoginHandler implements g7.c_2, a_2 {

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

    @Override // g7.a_2
    public void run() {
        this.connection.cleanup();
    }
}
