/*
 * Accepts an alarm on the server, sending only to connections that match the stored uuid.
 * setAcceptAlarmData must run before execute, because getConnections and createObservable both
 * read the fields it sets.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmAcceptDto;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;

public class AcceptAlarmAction extends Dm80Action<AlarmAcceptDto> {

    String mAlarmId;
    AlarmStatusSentData mAlarmStatusSentData;
    String mDm80uuid;

    public void setAcceptAlarmData(String alarmId, AlarmStatusSentData alarmStatusSentData, String dm80uuid) {
        mAlarmStatusSentData = alarmStatusSentData;
        mAlarmId = alarmId;
        mDm80uuid = dm80uuid;
    }

    @Override
    public List<ConnectionState> getConnections(ServerHandler serverHandler) {
        // Narrows the run to matching connections, so with no match execute completes empty.
        return serverHandler.getConnectionsWithUuid(mDm80uuid);
    }

    @Override
    public Observable<AlarmAcceptDto> createObservable(String loginToken, TesService tesService) {
        // The alarm id goes into the call separately from the status body, and the department
        // comes from setDepartmentGuid.
        return tesService.acceptAlarm(loginToken, getDepartmentGuid(), mAlarmId, mAlarmStatusSentData);
    }
}
