/*
 * Starts an activity: the setter stores StartActivitySentData, and createObservable sends it under
 * the department guid with its instanceId in the path.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.activity.StartActivitySentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class StartActivityAction extends PersistableAction<ResponseBody, StartActivitySentData> {

    public void setStartActivitySentData(StartActivitySentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The instanceId is read from mRequest, so the setter has to have run first.
        return tesService.startActivity(authHeader, getDepartmentGuid(), mRequest.instanceId, mRequest);
    }
}
