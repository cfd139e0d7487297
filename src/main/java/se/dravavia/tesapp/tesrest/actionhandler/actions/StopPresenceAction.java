/*
 * Reports the end of a presence period to the TES service for the current department.
 * setStopPresenceSentData stores the body in the inherited mRequest, which createObservable then
 * sends with the login token.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.StopPresenceSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class StopPresenceAction extends PersistableAction<ResponseBody, StopPresenceSentData> {

    public StopPresenceAction() {
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        return service.stopPresence(loginToken, getDepartmentGuid(), mRequest);
    }

    /**
     * Replaces any earlier body, so call it before createObservable.
     */
    public void setStopPresenceSentData(StopPresenceSentData sentData){
        mRequest = sentData;
    }

}
