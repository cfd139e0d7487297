/*
 * Fetches admin colleagues through TesService using only the token. Unlike most sibling actions it
 * sends no department GUID, and the observable is returned as is.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.ColleagueDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetAdminColleaguesAction extends Dm80Action<List<ColleagueDto>> {
    @Override
    public Observable<List<ColleagueDto>> createObservable(String token, TesService tesService) {
        return tesService.getAdminColleagues(token);
    }
}
