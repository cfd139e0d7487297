/*
 * Queues a request to activate a peripheral for a person: the caller stores PeripheralSentData
 * through the setter, and createObservable later reads the person id and alarm code from it to
 * build the TesService call.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.peripherals.PeripheralSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class PeripheralActivateAction extends PersistableAction<ResponseBody, PeripheralSentData> {

    /**
     * Has to run before createObservable, because that method reads the person id and alarm code
     * from mRequest.
     */
    public void setPeripheralsSentData(PeripheralSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
            // The content type is passed as an explicit argument, and the request body comes only
            // from the two stored values.
            return tesService.activatePeripherial(authHeader, "application/json; charset=UTF-8", mRequest.getPersonId(), mRequest.getAlarmCode());
    }
}
