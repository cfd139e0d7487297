/*
 * Pauses presence: setPausePresenceSentData stores the pause data as the request, and
 * createObservable sends that object with the token and department GUID, returning the raw
 * response body observable.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.PausePresenceSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class PausePresenceAction extends PersistableAction<ResponseBody, PausePresenceSentData> {

    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        // Sends mRequest exactly as stored, so the setter must run before the action is executed.
        return tesService.pausePresence(token, getDepartmentGuid(), mRequest);
    }

    public void setPausePresenceSentData(PausePresenceSentData presenceSentData) {
        mRequest = presenceSentData;
    }
}
