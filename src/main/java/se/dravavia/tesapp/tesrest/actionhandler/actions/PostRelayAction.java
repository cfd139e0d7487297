/*
 * Posts relay data: the setter stores RelaySentData, and createObservable sends it under the
 * department guid with its personId in the path.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.relay.RelaySentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class PostRelayAction extends PersistableAction<ResponseBody, RelaySentData> {

    public void setRelaySentData(RelaySentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The personId in the path has to be set on the data by the caller, because the setter
        // does not fill it in.
        return tesService.postRelay(authHeader, getDepartmentGuid(), mRequest.personId, mRequest);
    }
}
