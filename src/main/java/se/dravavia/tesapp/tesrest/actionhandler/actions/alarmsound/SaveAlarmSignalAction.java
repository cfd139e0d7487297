/*
 * Turns a user's alarm sound signal on or off on the TES service. The caller sets the user with
 * setUserUuid and the state with setAlarmSignal before createObservable sends both.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions.alarmsound;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.SwitchState;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class SaveAlarmSignalAction extends PersistableAction<ResponseBody, SwitchState> {

    private String userUuid;

    public SaveAlarmSignalAction() {
    }

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        return service.setAlarmSoundSignal(loginToken, userUuid, mRequest);
    }

    public void setAlarmSignal(Boolean isEnabled){
        // true maps to SwitchState.on and false to SwitchState.off; a null Boolean throws
        // NullPointerException when it is unboxed.
        mRequest = isEnabled ? SwitchState.on : SwitchState.off;
    }

    public void setUserUuid(String userUuid){
        this.userUuid = userUuid;
    }
}
