/*
 * Starts a presence: the setter stores StartPresenceSentData, and createObservable sends it under
 * the department guid.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.StartPresenceSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class StartPresenceAction extends PersistableAction<ResponseBody, StartPresenceSentData> {

    public void setStartPresenceSentData(StartPresenceSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The stored data is sent unchanged as the body, with no identifier in the path.
        return tesService.startPresence(authHeader, getDepartmentGuid(), mRequest);
    }
}
