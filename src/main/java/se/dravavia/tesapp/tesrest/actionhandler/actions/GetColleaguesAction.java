/*
 * Fetches colleagues for the current department by passing the token and inherited department GUID
 * to getColleagues. GetAllColleaguesAction calls the same method with null instead.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.ColleagueDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetColleaguesAction extends Dm80Action<List<ColleagueDto>> {
    @Override
    public Observable<List<ColleagueDto>> createObservable(String token, TesService tesService) {
        return tesService.getColleagues(token, getDepartmentGuid());
    }
}
