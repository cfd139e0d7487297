/*
 * Registers a department with the first version of the endpoint. The caller sets the sent data
 * first, and createObservable then sends it under the department guid. The action is marked as
 * usable across multiple connections and has a fixed retry limit.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.department.RegisterDepartmentSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class RegisterDepartmentActionV1 extends BaseAction<ResponseBody> {

    /**
     * Package-private and null until the setter runs, so the setter has to come before
     * createObservable.
     */
    RegisterDepartmentSentData mRegisterDepartmentSentData;

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        return tesService.registerDepartmentV1(authHeader, getDepartmentGuid(), mRegisterDepartmentSentData);
    }

    @Override
    public boolean isMultiConnectionAction() {
        // A constant true: the same registration applies to more than one connection.
        return true;
    }

    @Override
    public int getMaxRetries() {
        // A fixed limit of 2, regardless of the data stored in the action.
        return 2;
    }

    public void setRegisterDepartmentSentData(RegisterDepartmentSentData mRegisterDepartmentSentData) {
        this.mRegisterDepartmentSentData = mRegisterDepartmentSentData;
    }
}
