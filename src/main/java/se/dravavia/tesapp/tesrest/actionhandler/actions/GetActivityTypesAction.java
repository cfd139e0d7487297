/*
 * Requests the list of activity types for the current department: createObservable hands the token
 * and the inherited department GUID to TesService and returns its observable untouched.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetActivityTypesAction extends BaseAction<ListItemsDto> {
    @Override
    public Observable<ListItemsDto> createObservable(String token, TesService tesService) {
        return tesService.getActivityTypes(token, getDepartmentGuid());
    }
}
