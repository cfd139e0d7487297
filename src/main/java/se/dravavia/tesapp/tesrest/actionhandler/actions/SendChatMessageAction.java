/*
 * Sends a chat message: the setter stores a ChatMessageDto, and createObservable sends it with
 * only the auth header.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.generaldata.ChatMessageDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class SendChatMessageAction extends PersistableAction<ResponseBody, ChatMessageDto> {

    public void setChatMessage(ChatMessageDto data) {
        this.mRequest = data;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // No department guid is included. The whole stored message is sent as the body.
        return tesService.sendChatMessage(authHeader, mRequest);
    }
}
