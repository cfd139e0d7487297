/*
 * Reports a lock upgrade to the TES service for the current department. The data is set through
 * setUpgradeLockSentData and sent by createObservable.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.UpgradeLockSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class UpgradeLockAction extends PersistableAction<ResponseBody, UpgradeLockSentData> {

    public UpgradeLockAction() {
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        // The device address is read from the request and passed as its own argument beside the
        // full body, so the setter must be called before this.
        return service.upgradeLockReport(loginToken, getDepartmentGuid(), mRequest.deviceAddress, mRequest);
    }

    public void setUpgradeLockSentData(UpgradeLockSentData sentData){
        mRequest = sentData;
    }
}
