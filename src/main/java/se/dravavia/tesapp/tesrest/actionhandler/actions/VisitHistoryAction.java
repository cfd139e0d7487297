/*
 * Fetches the department's visit history as a list of VisitReceivedData. It extends BaseAction
 * rather than PersistableAction and carries no request body.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitReceivedData;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Retrieves the visit history of the department.
 */
public class VisitHistoryAction extends BaseAction<List<VisitReceivedData>> {

    @Override
    public Observable<List<VisitReceivedData>> createObservable(String loginToken, TesService service) {
        // Only the login token and the inherited department GUID identify what is fetched.
        return service.getVisitHistory(loginToken, getDepartmentGuid());
    }
}
