package se.dravavia.tesapp.tesrest.model.actiondata.relay;

/**
 * A hand-over left for a person's next performer.
 */
public class RelaySentData {
    public String personId;
    /** The recorded voice message, Base64 encoded, and its content type. */
    public String attachment;
    public String attachmentType;
}
