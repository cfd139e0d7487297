/*
 * Fetches the alarm log for the current department by passing the token and inherited department
 * GUID to TesService, returning the service observable unchanged.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.AlarmLogDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetAlarmLogAction extends Dm80Action<List<AlarmLogDto>> {
    @Override
    public Observable<List<AlarmLogDto>> createObservable(String token, TesService tesService) {
        return tesService.getAlarmLog(token, getDepartmentGuid());
    }
}
