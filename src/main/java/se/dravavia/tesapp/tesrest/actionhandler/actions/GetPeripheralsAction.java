/*
 * Fetches the list of peripherals through TesService using only the token. No department GUID is
 * sent, and the observable is returned unchanged.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.PeripheralDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetPeripheralsAction extends BaseAction<List<PeripheralDto>> {

    @Override
    public Observable<List<PeripheralDto>> createObservable(String token, TesService tesService) {
        return tesService.getPeripherals(token);
    }
}
