package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.NonFinishedVisitSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Cancels a non finished visit
 */

public class CancelVisitAction extends PersistableAction<ResponseBody, NonFinishedVisitSentData> {

    /**
     * Sets the data to make it transferable
     * @param nonFinishedVisitSentData the visit to cancel
     */
    public void setNonFinishedVisitSentData(NonFinishedVisitSentData nonFinishedVisitSentData){
        mRequest = nonFinishedVisitSentData;
    }

    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        // The visit id comes from the request, so the request must be set before execute.
        return tesService.cancelVisit(token, getDepartmentGuid(), mRequest.visitID, mRequest);
    }
}
