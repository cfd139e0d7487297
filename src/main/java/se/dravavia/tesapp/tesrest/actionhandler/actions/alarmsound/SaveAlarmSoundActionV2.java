/*
 * Follows the same flow as SaveAlarmSoundAction but for the V2 format. The three setters store the
 * user id, the priority type and an AlarmSoundDtoV2 payload, and createObservable sends them
 * through setAlarmSoundV2. Fields left unset are passed on as null, so callers set all three
 * before the action runs.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions.alarmsound;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.actions.Dm80Action;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDtoV2;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.PriorityType;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Saves the alarm sound to TES.
 */
public class SaveAlarmSoundActionV2 extends Dm80Action<ResponseBody> {

    private PriorityType priorityType;
    private AlarmSoundDtoV2 mPayload;
    private String userUuid;

    public SaveAlarmSoundActionV2() {
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        // Uses the V2 service call, which takes the AlarmSoundDtoV2 type rather than the older
        // AlarmSoundDto.
        return service.setAlarmSoundV2(loginToken, userUuid, priorityType, mPayload);
    }

    public void setAlarmSound(AlarmSoundDtoV2 alarmSoundDto){
        mPayload = alarmSoundDto;
    }

    public void setPriorityType(PriorityType priorityType){
        this.priorityType = priorityType;
    }

    public void setUserUuid(String userUuid){
        this.userUuid = userUuid;
    }
}
