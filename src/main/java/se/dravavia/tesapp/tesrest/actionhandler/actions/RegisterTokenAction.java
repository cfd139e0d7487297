/*
 * Registers a token under the current department: the setter stores RegisterTokenSentData, and
 * createObservable sends it. The action is marked as applying to multiple connections and has a
 * fixed retry limit.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.token.RegisterTokenSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class RegisterTokenAction extends BaseAction<ResponseBody> {

    private RegisterTokenSentData mRegisterTokenSentData;

    /**
     * Has to run before createObservable, because the field is null until then.
     */
    public void setRegisterTokenSentData(RegisterTokenSentData data) {
        this.mRegisterTokenSentData = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        return tesService.registerToken(authHeader, getDepartmentGuid(), mRegisterTokenSentData);
    }

    @Override
    public boolean isMultiConnectionAction() {
        // A constant true, the same as the department registration actions.
        return true;
    }

    @Override
    public int getMaxRetries() {
        // A fixed limit of 2.
        return 2;
    }
}
