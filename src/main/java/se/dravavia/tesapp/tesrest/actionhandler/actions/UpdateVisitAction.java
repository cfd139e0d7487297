/*
 * Sends changes to an existing visit to the TES service. Unlike the ResponseBody actions, it
 * yields a parsed UpdateVisitReceivedData result.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class UpdateVisitAction extends PersistableAction<UpdateVisitReceivedData, UpdateVisitSentData> {

    public UpdateVisitAction() {
    }

    @Override
    public Observable<UpdateVisitReceivedData> createObservable(String loginToken, TesService service) {
        // mRequest.id selects the visit and the same object is the body; setUpdateVisitData must
        // run first, since a null request throws NullPointerException on the field read.
        return service.updateVisit(loginToken, getDepartmentGuid(), mRequest.id, mRequest);
    }

    public void setUpdateVisitData(UpdateVisitSentData updateVisitSentData) {
        mRequest = updateVisitSentData;
    }
}
