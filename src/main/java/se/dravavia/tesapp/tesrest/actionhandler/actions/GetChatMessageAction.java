/*
 * Fetches chat messages for the current department: callers fill the four filter fields through
 * their setters, then createObservable passes all of them with the token and department GUID to
 * TesService in a fixed order.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.ChatMessageDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetChatMessageAction extends Dm80Action<List<ChatMessageDto>> {
    private String mUserId;
    private String mColleagueId;
    /**
     * Fields left unset keep Java defaults when sent: the IDs go as null, the sequence as 0 and
     * the unseen-only flag as false.
     */
    private int mSeq;
    private boolean mOnlyUnseen;

    @Override
    public Observable<List<ChatMessageDto>> createObservable(String token, TesService tesService) {
        return tesService.getChatMessages(token, getDepartmentGuid(), mUserId, mColleagueId, mSeq, mOnlyUnseen);
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setColleagueId(String colleagueId) {
        mColleagueId = colleagueId;
    }

    public void setSeq(int seq) {
        mSeq = seq;
    }

    public void setOnlyUnseen(boolean onlyUnseen) {
        mOnlyUnseen = onlyUnseen;
    }
}
