/*
 * Fetches the services data for the current department by passing the token and inherited
 * department GUID to TesService and returning its observable.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.services.ServicesReceivedData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetServicesAction extends BaseAction<ServicesReceivedData> {

    @Override
    public Observable<ServicesReceivedData> createObservable(String token, TesService tesService) {
        return tesService.getServices(token, getDepartmentGuid());
    }
}
