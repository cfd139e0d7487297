/*
 * Sends an undo request to the TES service for one visit under the current department; the visit
 * is the StartVisitSentData given to setVisit.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.StartVisitSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Undoes a visit on the TES server. Never retried.
 */
public class UndoAction extends PersistableAction<ResponseBody, StartVisitSentData> {

    public void setVisit(StartVisitSentData sentData) {
        mRequest = sentData;
    }

    /**
     * Overrides the inherited retry limit with zero.
     */
    @Override
    public int getMaxRetries() {
        return 0;
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        // The visit id goes in as its own argument and the whole record as the body, so setVisit
        // must run first; a null mRequest throws NullPointerException here.
        return service.undoVisit(loginToken, getDepartmentGuid(), mRequest.visitID, mRequest);
    }
}
