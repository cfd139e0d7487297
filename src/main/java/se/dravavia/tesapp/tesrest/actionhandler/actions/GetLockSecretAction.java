/*
 * Fetches the secret for one lock device: setDeviceAddress stores the address, and
 * createObservable sends it with the token and department GUID to TesService.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.LockSecretDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetLockSecretAction extends BaseAction<LockSecretDto> {

    /**
     * Null until setDeviceAddress runs; it is read only when createObservable builds the request.
     */
    private String mDeviceAddress;

    @Override
    public Observable<LockSecretDto> createObservable(String token, TesService tesService) {
        return tesService.getLockSecret(token, getDepartmentGuid(), mDeviceAddress);
    }

    public void setDeviceAddress(String deviceAddress) {
        mDeviceAddress = deviceAddress;
    }
}
