package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.EndVisitSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Ends a visit
 */

public class EndVisitAction extends PersistableAction<ResponseBody, EndVisitSentData> {

    /**
     * Assigns request data to the object
     * @param endVisitSentData the data to be used in the request
     */
    public void setEndVisitSentData(EndVisitSentData endVisitSentData){
        mRequest = endVisitSentData;
    }

    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        // The visit is addressed by the request's visitID, so the request must be set first.
        return tesService.endVisit(token, getDepartmentGuid(), mRequest.visitID, mRequest);
    }
}
