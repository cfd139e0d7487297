/*
 * Fetches one attachment for the current department: the caller sets the attachment ID, then
 * createObservable sends it with the token and department GUID to TesService.
 */
package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.AttachmentDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetAttachmentAction extends BaseAction<AttachmentDto> {

    /**
     * Null until setAttachmentId runs; createObservable reads it at call time, so the setter must
     * come first.
     */
    private String mAttachmentId;

    @Override
    public Observable<AttachmentDto> createObservable(String token, TesService tesService) {
        return tesService.getAttachment(token, getDepartmentGuid(), mAttachmentId);
    }

    public void setAttachmentId(String attachmentId) {
        mAttachmentId = attachmentId;
    }
}
