/*
 * Rejects an alarm on one specific dm80. A single setter stores the alarm id, the status data and
 * the device uuid. getConnections uses the uuid to pick the connections, and createObservable
 * sends the rejection under the department guid. The setter has to run before either method is
 * used.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

public class RejectAlarmAction extends Dm80Action<ResponseBody> {

    AlarmStatusSentData mAlarmStatusSentData;
    String mAlarmId;
    String mDm80uuid;

    /**
     * Storing the uuid here with the alarm keeps the rejection on the connection of the dm80 that
     * raised that alarm.
     */
    public void setRejectAlarmData(String alarmId, AlarmStatusSentData data, String dm80uuid) {
        this.mAlarmStatusSentData = data;
        this.mAlarmId = alarmId;
        this.mDm80uuid = dm80uuid;
    }

    @Override
    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        // Overrides the inherited connection choice: only connections that match mDm80uuid are
        // returned.
        return serverHandler.getConnectionsWithUuid(mDm80uuid);
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The alarm id goes into the path and the status data forms the body.
        return tesService.rejectAlarm(authHeader, getDepartmentGuid(), mAlarmId, mAlarmStatusSentData);
    }
}
