/*
 * Fetches relay data for one person: setPersonId stores the ID, and createObservable sends it with
 * the token and department GUID to TesService.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.PerformerRelayDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetRelayAction extends BaseAction<PerformerRelayDto> {

    /**
     * Null until setPersonId runs; read only when the request is built.
     */
    private String mPersonId;

    @Override
    public Observable<PerformerRelayDto> createObservable(String token, TesService tesService) {
        return tesService.getRelay(token, getDepartmentGuid(), mPersonId);
    }

    public void setPersonId(String personId) {
        mPersonId = personId;
    }
}
