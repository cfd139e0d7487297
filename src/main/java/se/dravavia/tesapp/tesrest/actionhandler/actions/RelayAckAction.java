/*
 * Acknowledges a relay: the setter builds a fresh RelayAckSentData from a relay id and a date, and
 * createObservable sends it under the department guid with the relay id in the path.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.relay.RelayAckSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class RelayAckAction extends PersistableAction<ResponseBody, RelayAckSentData> {

    /**
     * Replaces any earlier mRequest each time it runs. The relay id goes both into the path and
     * into the body.
     */
    public void setSentData(long relayId, Date acknowledgedDate) {
        RelayAckSentData relayAckSentData = new RelayAckSentData();
        mRequest = relayAckSentData;
        relayAckSentData.AcknowledgedDate = acknowledgedDate;
        relayAckSentData.relayId = relayId;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // Reads the relayId back from mRequest, so this returns the id given to the most recent
        // setSentData call.
        return tesService.relayAck(authHeader, getDepartmentGuid(), mRequest.relayId, mRequest);
    }
}
