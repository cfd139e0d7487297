/*
 * Realm-persisted chat message between two personnel ids, with a body, timestamp, sequence number
 * and seen flag. It can be built empty and filled by setters, or created with just its body text.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;

public class ChatMessage extends RealmObject {

    /**
     * No primary-key annotation, so Realm does not enforce that Id is unique.
     */
    private int Id;

    private int SequenceNumber;
    private Date Time;
    private String ToPersonnelId;
    private String FromPersonnelId;
    private String MessageBody;
    private boolean Seen;

    /**
     * Needed because declaring ChatMessage(String) removes Java's implicit no-argument
     * constructor, which Realm requires.
     */
    public ChatMessage() {

    }
    /**
     * Sets only MessageBody; ids and time stay null, Id and SequenceNumber stay 0 and Seen stays
     * false until set.
     */
    public ChatMessage(String message) {
        MessageBody = message;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }

    public Date getTime() {
        return Time;
    }

    public void setTime(Date time) {
        Time = time;
    }

    public String getToPersonnelId() {
        return ToPersonnelId;
    }

    public void setToPersonnelId(String toPersonnelId) {
        ToPersonnelId = toPersonnelId;
    }

    public String getFromPersonnelId() {
        return FromPersonnelId;
    }

    public void setFromPersonnelId(String fromPersonnelId) {
        FromPersonnelId = fromPersonnelId;
    }

    public String getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(String messageBody) {
        MessageBody = messageBody;
    }

    public boolean isSeen() {
        return Seen;
    }

    public void setSeen(boolean seen) {
        Seen = seen;
    }
}
