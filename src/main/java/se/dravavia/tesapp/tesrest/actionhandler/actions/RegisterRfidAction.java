/*
 * Registers an RFID tag for a person: the setter stores RegisterRfidSentData, and createObservable
 * sends it under the department guid with its personId in the path.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.registerrfid.RegisterRfidSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class RegisterRfidAction extends PersistableAction<ResponseBody, RegisterRfidSentData> {

    public void setRegisterRfidSentData(RegisterRfidSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The personId in the path is read from mRequest, so the setter has to have run first.
        return tesService.registerRfid(authHeader, getDepartmentGuid(), mRequest.personId, mRequest);
    }
}
