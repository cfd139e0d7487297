/*
 * Sends a call-ended report for the current department to the TES service. setStopCallSentAction
 * stores the CallSentData in the inherited mRequest field, and it must run before createObservable
 * builds the request.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.call.CallSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * This action sends a "Call Ended" call to the TES server.
 */
public class StopCallAction extends PersistableAction<ResponseBody, CallSentData> {

    public StopCallAction() {
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        // The login token, the inherited department GUID and the request body are passed straight
        // through; the returned Observable is not subscribed here.
        return service.callEnded(loginToken, getDepartmentGuid(), mRequest);
    }

    public void setStopCallSentAction(CallSentData callSentData){
        mRequest = callSentData;
    }
}
