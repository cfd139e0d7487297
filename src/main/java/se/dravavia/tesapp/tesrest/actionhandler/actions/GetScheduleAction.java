/*
 * Fetches the personnel schedule for the current department, passing the token and inherited
 * department GUID to TesService and returning its observable unchanged.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.personnelschedule.PersonnelSchedule;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetScheduleAction extends BaseAction<PersonnelSchedule> {

    @Override
    public Observable<PersonnelSchedule> createObservable(String token, TesService tesService) {
        return tesService.getSchedule(token, getDepartmentGuid());
    }
}
