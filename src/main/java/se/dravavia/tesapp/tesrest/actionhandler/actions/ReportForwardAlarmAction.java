/*
 * Reports that an alarm was forwarded: two separate setters store the alarm id and the forward
 * data, and createObservable sends the data under the department guid with the alarm id in the
 * path.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.model.generaldata.AlarmForwardDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class ReportForwardAlarmAction extends Dm80Action<ResponseBody> {

    /**
     * Set separately from the forward data, so both setters have to run before createObservable.
     */
    private String mAlarmId;
    AlarmForwardDto mAlarmForwardDto;

    public void setForwardData(AlarmForwardDto forwardData) {
        mAlarmForwardDto = forwardData;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The alarm id goes into the path and AlarmForwardDto forms the body.
        return tesService.reportForwardAlarm(authHeader, getDepartmentGuid(), mAlarmId, mAlarmForwardDto);
    }

    public void setAlarmId(String alarmId) {
        mAlarmId = alarmId;
    }
}
