/*
 * Fetches the camera info list for one person: setData stores the patient ID, and createObservable
 * sends it with the token, the department GUID and a fixed true flag.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfoList;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetCameraInfoListAction extends BaseAction<CameraInfoList> {

    /**
     * Package-private and null until setData is called; createObservable passes whatever it holds.
     */
    String patientId;

    @Override
    public Observable<CameraInfoList> createObservable(String token, TesService tesService) {
        return tesService.getCameraInfosForPerson(token, getDepartmentGuid(), patientId, true);
    }

    public void setData (String patientId){
        this.patientId = patientId;
    }
}
