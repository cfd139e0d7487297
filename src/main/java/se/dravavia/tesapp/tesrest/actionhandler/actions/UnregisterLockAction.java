/*
 * Tells the TES service to unregister a lock for the current department. setUnregisterLockSentData
 * stores the request, and createObservable reads the lock's device address from it.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.UnregisterLockSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class UnregisterLockAction extends PersistableAction<ResponseBody, UnregisterLockSentData> {

    public UnregisterLockAction() {
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        // The device address is sent as its own argument and again inside the body, so the setter
        // must run first or this line throws on a null mRequest.
        return service.unregisterLock(loginToken, getDepartmentGuid(), mRequest.deviceAddress, mRequest);
    }

    public void setUnregisterLockSentData(UnregisterLockSentData sentData){
        mRequest = sentData;
    }
}
