/*
 * Marks a message as read: setMessageId stores the ID as the request string, and createObservable
 * sends it with the token and department GUID to TesService.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class MessageReadAction extends PersistableAction<ResponseBody, String> {
    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        return tesService.messageRead(token, getDepartmentGuid(), mRequest);
    }

    public void setMessageId(String messageId) {
        mRequest = messageId;
    }
}
