/*
 * Realm-stored message keyed by id, with subject, body, sender, sent date, read flag and an
 * optional attachment given by id and type.
 */
package se.dravavia.tesapp.data.models;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * A message with sender, subject, body and an optional attachment.
 */

@SuppressWarnings("WeakerAccess")
public class Message extends RealmObject {
    @Setter @Getter @PrimaryKey private String id;
    @Setter @Getter private String Subject;
    @Setter @Getter private String Body;
    @Setter @Getter private String From;
    @Setter @Getter private Date SentDate;
    @Setter @Getter private boolean Read;
    @Setter @Getter private String AttachmentId;
    @Setter @Getter private String AttachmentType;

    @Override
    public String toString() {
        // The full body is included, so this text can be long.
        return "Message id:" + getId() + " Read:" + isRead() + " From:" + getFrom() + " Subject:" + getSubject()
                + " Body:" + getBody();
    }

    /**
     * Only AttachmentId decides this; AttachmentType is not checked.
     */
    public boolean hasAttachment() {
        return !TextUtils.isEmpty(getAttachmentId());
    }
}
