/*
 * Sends a call-ended status for an alarm. setCallEndedData stores the request and stamps it with
 * the alarm id. createObservable then passes the token, department guid, that id and the request
 * to TesService.callEnded.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class CallEndedAction extends PersistableAction<ResponseBody, AlarmStatusSentData> {


    /**
     * Must run before createObservable, which reads mRequest. data must be non-null. Its alarmId
     * field is overwritten, and the caller shares the same object.
     */
    public void setCallEndedData(String alarmId, AlarmStatusSentData data) {
        mRequest = data;
        mRequest.alarmId = alarmId;
    }


    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        return tesService.callEnded(
                token,
                getDepartmentGuid(),
                mRequest.alarmId,
                mRequest
        );
    }

}
