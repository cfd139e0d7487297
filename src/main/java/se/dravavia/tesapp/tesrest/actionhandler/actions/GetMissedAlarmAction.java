/*
 * Fetches missed alarms across several departments: setDepartmentIds stores the list, and
 * createObservable sends it together with the token and the current department GUID.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.MissedAlarmDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetMissedAlarmAction extends Dm80Action<List<MissedAlarmDto>> {

    /**
     * The caller's list is kept by reference, so later changes to it appear in the next request;
     * it is null until set.
     */
    private List<String> departmentIds;

    @Override
    public Observable<List<MissedAlarmDto>> createObservable(String token, TesService tesService) {
        return tesService.getMissedDepartmentsAlarms(
                token,
                getDepartmentGuid(),
                departmentIds);
    }

    public void setDepartmentIds(List<String> departmentIds) {
        this.departmentIds = departmentIds;
    }
}
