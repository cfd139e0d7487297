/*
 * Reports a personal emergency alarm raised through a beacon to the TES service. setEmergency
 * stores the PersonalAlarmWithBeaconDto, and createObservable sends it with the login token.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions.beacon;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.actions.Dm80Action;
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.PersonalAlarmWithBeaconDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class ReportEmergencyAlarmAction extends Dm80Action<ResponseBody> {

    /**
     * This field is package-private, unlike the private fields of the other actions, so code in
     * the same package can also set it directly.
     */
    PersonalAlarmWithBeaconDto mPersonalAlarmWithBeaconDto;

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        return service.reportBeaconAlarm(loginToken, mPersonalAlarmWithBeaconDto);
    }

    public void setEmergency(PersonalAlarmWithBeaconDto mPersonalAlarmWithBeaconDto) {
        this.mPersonalAlarmWithBeaconDto = mPersonalAlarmWithBeaconDto;
    }
}
