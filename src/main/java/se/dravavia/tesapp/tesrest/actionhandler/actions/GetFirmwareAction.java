/*
 * Fetches firmware data for a given version: setFirmwareVersion stores the version string, and
 * createObservable sends it with the token and department GUID to TesService.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.FirmwareVersionDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetFirmwareAction extends BaseAction<FirmwareVersionDto> {

    /**
     * Null until set; createObservable reads it when called, so set it before the action runs.
     */
    private String mFirmwareVersion;

    @Override
    public Observable<FirmwareVersionDto> createObservable(String token, TesService tesService) {
        return tesService.getFirmware(token, getDepartmentGuid(), mFirmwareVersion);
    }

    public void setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }
}
