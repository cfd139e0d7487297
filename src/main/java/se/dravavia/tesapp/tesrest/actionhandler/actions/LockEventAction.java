/*
 * Reports a lock event: setLockEventSentData stores the event as the request, and createObservable
 * sends its device address plus the whole event object with the token and department GUID.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.LockEventSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class LockEventAction extends PersistableAction<ResponseBody, LockEventSentData> {
    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        // mRequest must be set first, since its deviceAddress is read here before the call.
        return tesService.lockEvent(token, getDepartmentGuid(), mRequest.deviceAddress, mRequest);
    }

    public void setLockEventSentData(LockEventSentData lockEventSentData) {
        mRequest = lockEventSentData;
    }
}
