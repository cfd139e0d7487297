/*
 * Starts work: the setter stores StartWorkSentData, and createObservable sends it under the
 * department guid.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.work.StartWorkSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class StartWorkAction extends PersistableAction<ResponseBody, StartWorkSentData> {

    public void setStartWorkSentData(StartWorkSentData data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The whole StartWorkSentData is the body. The setter has to have run before this.
        return tesService.startWork(authHeader, getDepartmentGuid(), mRequest);
    }
}
