/*
 * Uploads a list of beacon battery readings to the TES service in one request. setStatus stores
 * the list in mRequest, and createObservable sends it with the login token only.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions.beacon;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.BatteryStatusDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class ReportBatteryStatusAction extends PersistableAction<ResponseBody, List<BatteryStatusDto>> {

    @Override
    public Observable<ResponseBody> createObservable(String loginToken, TesService service) {
        return service.reportBeaconBattery(loginToken, mRequest);
    }

    /**
     * Only the list reference is kept, so later changes the caller makes to the list show up in
     * what is sent.
     */
    public void setStatus(List<BatteryStatusDto> statusList){
        mRequest = statusList;
    }
}
