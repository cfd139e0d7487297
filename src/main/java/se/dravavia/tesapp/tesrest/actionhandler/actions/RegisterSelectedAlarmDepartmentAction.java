/*
 * Registers the alarm departments a person has selected: one setter stores the department id list
 * and the person id together, and createObservable passes both to TesService.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.tes.TesService;

public class RegisterSelectedAlarmDepartmentAction extends Dm80Action<ResponseBody> {

    private List<String> departmentIds;
    private String personnelId;

    /**
     * Sets both values in one call, so the list and the person id cannot get out of step.
     */
    public void setRegisterAlarmDepartmentSentDataAndPersonnelId(List<String> selectedAlarmDepartments, String personId) {
        this.departmentIds = selectedAlarmDepartments;
        this.personnelId = personId;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // No department guid is sent here. The list reference is passed on as it was stored.
        return tesService.registerAlarmDepartments(authHeader, personnelId, departmentIds);
    }

}
