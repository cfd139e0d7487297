/*
 * Saves a user's alarm sound for one priority to the TES service. Three setters fill the user id,
 * the priority type and the AlarmSoundDto payload, and createObservable passes all three with the
 * login token. None of them is checked, so each must be set first. The class extends Dm80Action
 * rather than PersistableAction.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions.alarmsound;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.actions.Dm80Action;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDto;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.PriorityType;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class SaveAlarmSoundAction extends Dm80Action<ResponseBody> {

    /**
     * Passed to setAlarmSound as the priority argument next to the payload.
     */
    private PriorityType priorityType;
    private AlarmSoundDto payload;
    private String userUuid;

    public SaveAlarmSoundAction() {
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        return service.setAlarmSound(loginToken, userUuid, priorityType, payload);

    }

    public void setAlarmSound(AlarmSoundDto alarmSoundDto){
        payload = alarmSoundDto;
    }

    public void setPriorityType(PriorityType priorityType){
        this.priorityType = priorityType;
    }

    public void setUserUuid(String userUuid){
        this.userUuid = userUuid;
    }
}
