/*
 * Registers a lock: the setter stores RegisterLockSentData, and createObservable sends it under
 * the department guid, with the lock's deviceAddress used as the path identifier.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.RegisterLockSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class RegisterLockAction extends PersistableAction<ResponseBody, RegisterLockSentData> {
    public void setRegisterLockSentData(RegisterLockSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The deviceAddress in the path is read from the same object that forms the body, so the
        // two always agree.
        return tesService.registerLock(authHeader, getDepartmentGuid(), mRequest.deviceAddress, mRequest);
    }
}
