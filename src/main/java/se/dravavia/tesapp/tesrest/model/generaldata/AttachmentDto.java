package se.dravavia.tesapp.tesrest.model.generaldata;

import se.dravavia.tesapp.data.models.Attachment;

/**
 * An attachment as the server sends it: the stored Attachment itself.
 */
public class AttachmentDto extends Attachment {
}
