package se.dravavia.tesapp.tesrest.actionhandler.actions;

import operations.o_2;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.department.LockInfoReceivedData;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Fetches lock information for the whole department from getDepartmentGuid. Unlike
 * GetLockSecretAction, no device address is needed.
 */
public class GetLockInfoAction extends BaseAction<LockInfoReceivedData> {
    @Override
    public o_2<LockInfoReceivedData> createObservable(String token, TesService tesService) {
        return tesService.getLockInfoForDepartment(token, getDepartmentGuid());
    }
}
