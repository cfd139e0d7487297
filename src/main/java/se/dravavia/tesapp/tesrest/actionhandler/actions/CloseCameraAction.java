/*
 * Closes a camera stream for a person and visit and returns the stream info; both ids are read
 * from the request object, so they are kept when it is stored.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CloseCameraSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.StreamInfo;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Closes the camera
 */

public class CloseCameraAction extends PersistableAction<StreamInfo, CloseCameraSentData> {

    /**
     * Assigns request data to the object
     * @param requestData the data to include in the request
     */
    public void setData(CloseCameraSentData requestData){
        mRequest = requestData;
    }

    @Override
    public Observable<StreamInfo> createObservable(String token, TesService tesService) {
        // The ids are read when the request is created, so a null request fails with
        // NullPointerException.
        return tesService.closeCamera(token, getDepartmentGuid(), mRequest.getPersonId(), mRequest.getVisitId(), mRequest);
    }

    @Override
    public long getActionTimeoutInSeconds(boolean isMultipleConnections) {
        // Replaces the 30-second default for single and multiple connections alike.
        return 20L;
    }
}
