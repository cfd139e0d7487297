/*
 * Acknowledges an alarm, sending only to connections that match the uuid, with no retries and a
 * three-second timeout. The alarm id and uuid are stored inside the request object, so they are
 * kept by writeToData and readFromData.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

public class AlarmAckAction extends PersistableAction<ResponseBody, AlarmStatusSentData> {

    /**
     * Writes into the object that is passed in; it must be called before execute, because
     * getConnections reads mRequest.
     */
    public void setAlarmAckData(String alarmId, AlarmStatusSentData alarmAckData, String dm80uuid){
        mRequest = alarmAckData;
        mRequest.alarmId = alarmId;
        mRequest.dm80uuid = dm80uuid;
    }

    @Override
    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        return serverHandler.getConnectionsWithUuid(mRequest.dm80uuid);
    }

    @Override
    public int getMaxRetries() {
        // Overrides PersistableAction's two retries, so the first retriable error fails the run.
        return 0;
    }

    @Override
    public long getActionTimeoutInSeconds(boolean isMultipleConnections) {
        // Used for both single and multiple connections.
        return 3;
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService tesService) {
        return tesService.alarmAck(loginToken, getDepartmentGuid(), mRequest.alarmId, mRequest);
    }
}
