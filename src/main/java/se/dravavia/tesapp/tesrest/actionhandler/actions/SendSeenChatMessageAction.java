/*
 * Marks chat messages as seen: two setters store the user id and the colleague, and
 * createObservable combines them into a SeenDto for the request.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.model.generaldata.SeenDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class SendSeenChatMessageAction extends Dm80Action<ResponseBody> {

    private String userId;
    private String colleague;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setColleague(String colleague) {
        this.colleague = colleague;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        // The SeenDto is built here at send time, so the setters can run in any order before this.
        // The colleague comes first in the constructor, then the user id.
        return tesService.sendSeenChatMessage(authHeader, new SeenDto(colleague, userId));
    }
}
