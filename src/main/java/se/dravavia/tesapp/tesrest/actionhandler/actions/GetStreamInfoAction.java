/*
 * Requests stream info for a person's camera: setData supplies patient, alarm and MAC values,
 * setLegacy picks the stream format, setForce sets a flag, and createObservable turns them into
 * one TesService call.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.StreamInfo;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetStreamInfoAction extends BaseAction<StreamInfo> {


    String patientId;
    String alarmId;
    String mac;

    /**
     * Default false selects the h264 over rtsp request; true switches to jpeg over http.
     */
    private boolean legacy = false;
    private boolean force = false;

    @Override
    public Observable<StreamInfo> createObservable(String token, TesService tesService) {
        // The two branches differ only in format and protocol; the fixed false argument and the
        // force flag are sent the same way in both.
        if (!legacy) {
            return tesService.getStreamInfosForPerson(token, getDepartmentGuid(), patientId, alarmId, mac, "h264", "rtsp", false, force);
        } else {
            return tesService.getStreamInfosForPerson(token, getDepartmentGuid(), patientId, alarmId, mac, "jpeg", "http", false, force);
        }
    }

    public void setData(String patientId, String alarmId, String mac) {
        this.patientId = patientId;
        this.alarmId = alarmId;
        this.mac = mac;
    }

    public void setLegacy(boolean legacy) {
        this.legacy = legacy;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    @Override
    public long getActionTimeoutInSeconds(boolean retry) {
        return 20;
    }
}
