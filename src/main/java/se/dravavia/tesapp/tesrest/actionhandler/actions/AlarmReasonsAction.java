package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Gets a list of alarm reasons
 */

public class AlarmReasonsAction extends BaseAction<ListItemsDto> {

    /**
     * Requests the alarm reasons for the department
     * @param token the access token to use
     * @param tesService interface
     * @return the response from the server
     */
    @Override
    public Observable<ListItemsDto> createObservable(String token, TesService tesService) {
        // The department guid must be set beforehand, otherwise null is passed.
        return tesService.getAlarmReasons(token, getDepartmentGuid());
    }
}
