/*
 * Reports to the server that a call for an alarm has started, using the default connections and
 * PersistableAction's two retries.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class AlarmInitiatedCallStartedAction extends PersistableAction<ResponseBody, AlarmStatusSentData> {

    public void setCallStartedData(String alarmId, AlarmStatusSentData alarmStatusSentData){
        // The alarm id is written into the request object, so it is kept with the request when
        // stored; a null argument throws NullPointerException.
        mRequest = alarmStatusSentData;
        mRequest.alarmId = alarmId;
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService tesService) {
        return tesService.callStarted(loginToken, getDepartmentGuid(), mRequest.alarmId, mRequest);
    }
}
