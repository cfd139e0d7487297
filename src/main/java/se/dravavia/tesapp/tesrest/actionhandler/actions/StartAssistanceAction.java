/*
 * Starts an assistance: the setter stores StartAssistanceSentData, and createObservable sends all
 * of it as the body under the department guid.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.assistance.StartAssistanceSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class StartAssistanceAction extends PersistableAction<ResponseBody, StartAssistanceSentData> {

    public void setStartAssistancSentData(StartAssistanceSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // No identifier goes into the path. Everything about the assistance travels in the body.
        return tesService.startAssistance(authHeader, getDepartmentGuid(), mRequest);
    }
}
