/*
 * Fetches person records for the current department by passing the token and inherited department
 * GUID to TesService and returning the resulting list observable.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetPersonInfoAction extends BaseAction<List<PersonDto>> {

    @Override
    public Observable<List<PersonDto>> createObservable(String token, TesService tesService) {
        return tesService.getPersonInfoForDepartment(token, getDepartmentGuid());
    }
}
