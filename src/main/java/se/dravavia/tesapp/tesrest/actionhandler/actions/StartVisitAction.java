/*
 * Starts a visit: the setter stores StartVisitSentData, and createObservable sends it under the
 * department guid with its visitID in the path.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.StartVisitSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class StartVisitAction extends PersistableAction<ResponseBody, StartVisitSentData> {

    public void setStartVisitSentData(StartVisitSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The visitID in the path is read from the same object that forms the body.
        return tesService.startVisit(authHeader, getDepartmentGuid(), mRequest.visitID, mRequest);
    }
}
