/*
 * Ends an activity on the server, taking the instance id from the request object, which
 * PersistableAction stores and retries.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.activity.EndActivitySentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class EndActivityAction extends PersistableAction<ResponseBody, EndActivitySentData> {

    public void setEndActivitySentData(EndActivitySentData endActivityData) {
        mRequest = endActivityData;
    }

    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        // The instance id is read from mRequest each time, so the request must be set before
        // execute.
        return tesService.endActivity(token, getDepartmentGuid(), mRequest.instanceId, mRequest);
    }
}
