/*
 * Queues a request to deactivate a peripheral: the setter stores PeripheralSentData, and
 * createObservable turns its person id and alarm code into the TesService deactivation call.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.peripherals.PeripheralSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class PeripheralDeactivateAction extends PersistableAction<ResponseBody, PeripheralSentData> {

    /**
     * Has to run before createObservable, which reads both values from mRequest.
     */
    public void setPeripheralsSentData(PeripheralSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // Same arguments as activation, including the fixed JSON content type.
        return tesService.deactivatePeripherial(authHeader, "application/json; charset=UTF-8", mRequest.getPersonId(), mRequest.getAlarmCode());
    }
}
