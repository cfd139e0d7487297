/*
 * Fetches care recipients' positions through TesService with the token alone. No department GUID
 * is sent, and the observable is passed back unchanged.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.CareRecipientPositionDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetCareRecipientsPositionsAction extends Dm80Action<List<CareRecipientPositionDto>> {
    @Override
    public Observable<List<CareRecipientPositionDto>> createObservable(String token, TesService tesService) {
        return tesService.getCareRecipientsPositions(token);
    }
}
