/*
 * Requests a temporary key for a lock device: the caller stores a TemporaryKeySentData as the
 * request, and createObservable reads its device address and lock time to call TesService.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.gettemporarykey.TemporaryKeySentData;
import se.dravavia.tesapp.tesrest.model.generaldata.TBDNDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetTemporaryKeyAction extends PersistableAction<TBDNDto, TemporaryKeySentData> {
    @Override
    public Observable<TBDNDto> createObservable(String token, TesService tesService) {

        // Stays null when the request has no lock time, and that null is sent to the service as
        // is.
        String lockTimeString = null;
        // mRequest is dereferenced here, so setTemporaryKeySentData must run before
        // createObservable.
        if (mRequest.lockTime != null) {
            // Formats as date, T, time to the second and a colon-free offset like +0100, in the
            // JVM default zone.
            SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            lockTimeString = isoDateFormat.format(mRequest.lockTime);
        }

        return tesService.getTemporaryKey(token,
                getDepartmentGuid(),
                mRequest.deviceAddress, lockTimeString);
    }

    public void setTemporaryKeySentData(TemporaryKeySentData temporaryKeySentData) {
        mRequest = temporaryKeySentData;
    }
}
