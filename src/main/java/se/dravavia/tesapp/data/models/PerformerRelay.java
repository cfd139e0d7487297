/*
 * Realm-persisted record of a relay entry tied to a person, keyed by a numeric id. It carries a
 * text body, an optional attachment reference (id plus type), the sender and a creation value kept
 * as a plain String. It has no logic beyond getters and setters, so any parsing of the creation
 * string or lookup of the attachment happens in callers.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PerformerRelay extends RealmObject {
    @PrimaryKey
    private long id;
    private String personId;
    private String Text;
    /**
     * Primitive int, so "no attachment" can only be told apart by convention, for example 0 or a
     * null AttachmentType, never by null.
     */
    private int AttachmentId;
    private String AttachmentType;
    private String From;
    private String Created;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public int getAttachmentId() {
        return AttachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        AttachmentId = attachmentId;
    }

    public String getAttachmentType() {
        return AttachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        AttachmentType = attachmentType;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
