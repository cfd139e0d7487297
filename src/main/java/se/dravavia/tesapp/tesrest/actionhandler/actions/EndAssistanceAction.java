/*
 * Ends an assistance on the server; unlike the other actions, only the request body and the
 * department are sent, with no separate id.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.assistance.EndAssistanceSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class EndAssistanceAction extends PersistableAction<ResponseBody, EndAssistanceSentData> {

    /**
     * Assigns request data to the object
     * @param endAssistanceSentData the data to be sent
     */
    public void setEndAssistanceSentData(EndAssistanceSentData endAssistanceSentData) {
        // Stored as mRequest so that writeToData serialises it; it must be set before execute.
        mRequest = endAssistanceSentData;
    }

    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        return tesService.endAssistance(token, getDepartmentGuid(), mRequest);
    }
}
