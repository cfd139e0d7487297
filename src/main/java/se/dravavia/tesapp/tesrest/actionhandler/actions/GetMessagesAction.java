/*
 * Fetches department messages, optionally from a given time: setFromDate turns a Date into a
 * string that createObservable sends with the token and department GUID.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.MessageDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetMessagesAction extends BaseAction<List<MessageDto>> {

    private String mFromDate;

    @Override
    public Observable<List<MessageDto>> createObservable(String token, TesService tesService) {
        return tesService.getMessages(token, getDepartmentGuid(), mFromDate);
    }

    public void setFromDate(Date fromDate) {
        // A null Date leaves the field as it was, so a value set earlier is not cleared, and an
        // unset field goes out as null.
        if (fromDate != null) {
            // Gives date, a literal T, time to the second and an offset such as +0100 without a
            // colon, in the JVM default zone.
            SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            mFromDate = isoDateFormat.format(fromDate);
        }
    }
}
