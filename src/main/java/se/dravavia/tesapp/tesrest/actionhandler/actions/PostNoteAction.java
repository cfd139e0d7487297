/*
 * Posts a note for a person: the setter copies the person id into the note data, and
 * createObservable sends that data under the current department guid.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.note.PostNoteSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class PostNoteAction extends PersistableAction<ResponseBody, PostNoteSentData> {

    /**
     * Writes personId into the caller's object, not a copy, because createObservable reads the id
     * from mRequest for the path. Call this before sending.
     */
    public void setPostNoteData(String personId, PostNoteSentData data) {
        this.mRequest = data;
        data.personId = personId;
    }

    @Override
    public Observable<ResponseBody> createObservable(String authHeader, TesService tesService) {
        return tesService.postNote(authHeader, getDepartmentGuid(), mRequest.personId, mRequest);
    }
}
