/*
 * Fetches lock information for the current department, handing the token and inherited department
 * GUID to TesService and returning its observable as the action's result.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.department.LockInfoReceivedData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetLockInfoAction extends BaseAction<LockInfoReceivedData> {
    @Override
    public Observable<LockInfoReceivedData> createObservable(String token, TesService tesService) {
        return tesService.getLockInfoForDepartment(token, getDepartmentGuid());
    }
}
