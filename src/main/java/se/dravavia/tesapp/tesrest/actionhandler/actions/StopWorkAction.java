/*
 * Reports the end of a work period to the TES service in two steps: setStopWorkSentData stores the
 * body in mRequest, then createObservable passes it with the token and department GUID.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.work.StopWorkSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class StopWorkAction extends PersistableAction<ResponseBody, StopWorkSentData> {

    public StopWorkAction() {
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        return service.stopWork(loginToken, getDepartmentGuid(), mRequest);
    }

    public void setStopWorkSentData(StopWorkSentData sentData){
        mRequest = sentData;
    }
}
