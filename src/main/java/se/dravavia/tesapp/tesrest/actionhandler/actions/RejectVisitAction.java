/*
 * Rejects a visit that was not finished: the setter stores NonFinishedVisitSentData, and
 * createObservable sends it under the department guid, with its visitID in the path.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.NonFinishedVisitSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class RejectVisitAction extends PersistableAction<ResponseBody, NonFinishedVisitSentData> {

    public void setNonFinishedVisitSentData(NonFinishedVisitSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The visitID is read from the same object that is sent as the body.
        return tesService.rejectVisit(authHeader, getDepartmentGuid(), mRequest.visitID, mRequest);
    }
}
