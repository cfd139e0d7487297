/*
 * Packages a connection, a login request, a login response holder and a DM80 flag so that a login
 * can be run later as a Callable; call passes them unchanged to Connection.loginDeferred and
 * returns its result.
 */
package se.dravavia.tesapp.tesrest.tes.connection;

import java.util.concurrent.Callable;

import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginSentData;

public final class LoginCallable implements Callable {
    public final Connection connection;
    public final LoginSentData loginSentData;
    public final LoginReceivedData loginReceivedData;
    public final boolean dm80Only;

    public LoginCallable(Connection connection, LoginSentData loginSentData, boolean dm80Only, LoginReceivedData loginReceivedData) {
        this.connection = connection;
        this.loginSentData = loginSentData;
        this.dm80Only = dm80Only;
        this.loginReceivedData = loginReceivedData;
    }

    @Override
    public Object call() {
        return Connection.loginDeferred(connection, loginSentData, dm80Only, loginReceivedData);
    }
}
