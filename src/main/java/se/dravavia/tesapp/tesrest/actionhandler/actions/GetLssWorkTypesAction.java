/*
 * Fetches the list of work types for the current department by passing the token and inherited
 * department GUID to TesService and returning its observable unchanged.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.LssWorkTypesListDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetLssWorkTypesAction extends BaseAction<LssWorkTypesListDto> {

    @Override
    public Observable<LssWorkTypesListDto> createObservable(String token, TesService tesService) {
        return tesService.getLssWorkTypes(token, getDepartmentGuid());
    }
}
