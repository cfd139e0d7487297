/*
 * Reports a beacon-linked assistance alarm to the TES service. setAssistance stores the
 * AssistanceAlarmWithBeaconDto, and createObservable sends it with the login token alone, with no
 * department GUID or user id.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions.beacon;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.actions.Dm80Action;
import se.dravavia.tesapp.tesrest.model.generaldata.AssistanceAlarmWithBeaconDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class ReportAssistanceAlarmAction extends Dm80Action<ResponseBody> {

    /**
     * Held in its own field instead of the inherited request field used by the PersistableAction
     * subclasses.
     */
    private AssistanceAlarmWithBeaconDto mAssistanceAlarmWithBeaconDto;

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        return service.reportAssistantAlarm(loginToken, mAssistanceAlarmWithBeaconDto);
    }

    public void setAssistance(AssistanceAlarmWithBeaconDto assistanceAlarmWithBeaconDto){
        mAssistanceAlarmWithBeaconDto = assistanceAlarmWithBeaconDto;
    }
}
