/*
 * Loads a user's alarm sound settings from the TES service. setUserUuid picks the user, and
 * createObservable requests that user's settings with the login token.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions.alarmsound;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundSettingsDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class LoadRemoteAlarmSoundSettings extends BaseAction<AlarmSoundSettingsDto> {

    /**
     * Null until setUserUuid is called; no department GUID is sent with this request, only this
     * id.
     */
    private String mUserUuid;

    public LoadRemoteAlarmSoundSettings() {
    }

    @Override
    public Observable<AlarmSoundSettingsDto> createObservable(String loginToken, TesService service) {
        return service.getAlarmSoundSettings(loginToken, mUserUuid);

    }

    public void setUserUuid(String userUuid){
        mUserUuid = userUuid;
    }
}
