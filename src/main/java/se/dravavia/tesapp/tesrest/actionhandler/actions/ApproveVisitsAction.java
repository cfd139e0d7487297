/*
 * Sends visits for approval and returns the server's received data, sending to all connections
 * with PersistableAction's storage and two retries.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.approve.ApproveVisitSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Sends visits for approval
 */

public class ApproveVisitsAction extends PersistableAction<ApproveVisitReceivedData, ApproveVisitSentData> {

    /**
     * Sets the data to make it transferable
     * @param approveVisitSentData the visits to approve
     */
    public void setApproveVisitSentData(ApproveVisitSentData approveVisitSentData) {
        // Stored as mRequest so that writeToData serialises it; it must be set before execute.
        mRequest = approveVisitSentData;
    }

    @Override
    public Observable<ApproveVisitReceivedData> createObservable(String token, TesService tesService) {
        // The department comes from setDepartmentGuid or from readFromData after a restore.
        return tesService.approveVisits(token, getDepartmentGuid(), mRequest);
    }
}
