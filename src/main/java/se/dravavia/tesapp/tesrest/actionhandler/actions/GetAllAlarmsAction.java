/*
 * Fetches every alarm for the current department as admin alarm records, passing the token and
 * inherited department GUID to TesService and returning its observable.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.AdminAlarmDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetAllAlarmsAction extends Dm80Action<List<AdminAlarmDto>> {
    @Override
    public Observable<List<AdminAlarmDto>> createObservable(String token, TesService tesService) {
        return tesService.getAllAlarms(token, getDepartmentGuid());
    }
}
