/*
 * Fetches a device position by serial number: setSerialNumber stores the number, and
 * createObservable sends it with the token alone, without a department GUID.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.NavigilPositionDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetNavigilInfoAction extends BaseAction<NavigilPositionDto> {

    /**
     * Null until setSerialNumber runs; read when createObservable is called.
     */
    private String mSerialNumber;

    @Override
    public Observable<NavigilPositionDto> createObservable(String token, TesService tesService) {
        return tesService.getNavigilPosition(token, mSerialNumber);
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }
}
