/*
 * Fetches alarms for the current department and also decides which connections the action uses:
 * the getConnections override looks them up in the ServerHandler by the stored UUID, replacing the
 * inherited behaviour.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmDto;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

public class GetAlarmsAction extends Dm80Action<List<AlarmDto>> {
    /**
     * Set through setDm80Uuid and null until then; whatever it holds when getConnections runs is
     * the UUID used for the lookup, so set it before the action is dispatched.
     */
    protected String mDm80Uuid;

    @Override
    public Observable<List<AlarmDto>> createObservable(String token, TesService tesService) {
        return tesService.getAlarms(token, getDepartmentGuid());
    }

    public void setDm80Uuid(String dm80Uuid) {
        mDm80Uuid = dm80Uuid;
    }

    @Override
    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        return serverHandler.getConnectionsWithUuid(mDm80Uuid);
    }
}
