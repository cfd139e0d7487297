package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

/**
 * Sends an alarm to end
 */

public class EndAlarmAction extends PersistableAction<ResponseBody, AlarmSentData> {

    /**
     * Assigns request data to the object
     * @param alarmSentData the alarm to send
     * @param alarmId the alarm id
     * @param dm80Guid the uuid of the DM80
     */
    public void setAlarmSentData(AlarmSentData alarmSentData, String alarmId, String dm80Guid) {
        // The id and uuid are stored in the request itself, so writeToData persists them and
        // readFromData restores them.
        mRequest = alarmSentData;
        mRequest.mAlarmId = alarmId;
        mRequest.dm80uuid = dm80Guid;
    }

    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        return tesService.endAlarm(token, getDepartmentGuid(), mRequest.mAlarmId, mRequest);
    }

    /**
     * Only connections matching the request's uuid are used. This works after a restore, since the
     * uuid travels with the request.
     */
    @Override
    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        return serverHandler.getConnectionsWithUuid(mRequest.dm80uuid);
    }
}
