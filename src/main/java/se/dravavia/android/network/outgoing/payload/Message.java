package se.dravavia.android.network.outgoing.payload;

/**
 * The envelope an outgoing payload is sent in, with the sending user's personnel id.
 */
public class Message {
    private final Payload mPayload;
    private String mPersonnelId;

    public Message(Payload payload) {
        mPayload = payload;
    }

    public void setPersonnelId(String personnelId) {
        mPersonnelId = personnelId;
    }
}
