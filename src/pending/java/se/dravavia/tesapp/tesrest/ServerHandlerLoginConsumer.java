/*
 * Routes values emitted to RxJava subscribers into static ServerHandler methods. The kind fixed at
 * construction decides which method gets each value and what type the value is cast to. The same
 * handler is passed as the first argument in every case.
 */
package se.dravavia.tesapp.tesrest;

import io.reactivex.functions.Consumer;

import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.generaldata.RegisterDepartmentDto;

public final class ServerHandlerLoginConsumer implements Consumer {

    public final int kind;

    public final ServerHandler handler;

    public ServerHandlerLoginConsumer(ServerHandler serverHandler, int i) {
        this.kind = i;
        this.handler = serverHandler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ServerHandler serverHandler = this.handler;
        // Kinds 0 and 1 both take login data, updating the personnel id now or on connect. Other
        // kinds take a department registration response.
        switch (i) {
            case 0:
                ServerHandler.updatePersonnelId(serverHandler, (LoginReceivedData) obj);
                return;
            case 1:
                ServerHandler.updatePersonnelIdOnConnect(serverHandler, (LoginReceivedData) obj);
                return;
            default:
                // Any kind other than 0 or 1, negatives included, lands here, so login data sent
                // to such an instance throws ClassCastException.
                ServerHandler.onRegisterDepartmentResponse(serverHandler, (RegisterDepartmentDto) obj);
                return;
        }
    }
}
