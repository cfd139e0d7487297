/*
 * Registers a department with the second version of the endpoint, sending a department name as
 * well as the sent data. The response is parsed into a RegisterDepartmentDto instead of a raw
 * body. Both setters have to run before createObservable, because each stored value goes into the
 * call.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.department.RegisterDepartmentSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.RegisterDepartmentDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class RegisterDepartmentActionV2 extends BaseAction<RegisterDepartmentDto> {

    /**
     * Passed next to the guid, so a department name that was never set goes out as null.
     */
    private String mRegisterDepartmentName;
    private RegisterDepartmentSentData mRegisterDepartmentSentData;

    @Override
    public Observable<RegisterDepartmentDto> createObservable(String authHeader, TesService tesService) {
        // The argument order is header, guid, name, then body data, and it has to match the order
        // of the TesService parameters.
        return tesService.registerDepartmentV2(authHeader, getDepartmentGuid(), mRegisterDepartmentName, mRegisterDepartmentSentData);
    }

    @Override
    public boolean isMultiConnectionAction() {
        // A constant true, the same as version one.
        return true;
    }

    @Override
    public int getMaxRetries() {
        // A fixed retry limit of 2, matching version one and the token registration.
        return 2;
    }

    public void setRegisterDepartmentName(String mRegisterDepartmentName) {
        this.mRegisterDepartmentName = mRegisterDepartmentName;
    }

    public void setRegisterDepartmentSentData(RegisterDepartmentSentData mRegisterDepartmentSentData) {
        this.mRegisterDepartmentSentData = mRegisterDepartmentSentData;
    }
}
