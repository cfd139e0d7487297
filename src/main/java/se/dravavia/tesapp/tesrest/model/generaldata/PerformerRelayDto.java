package se.dravavia.tesapp.tesrest.model.generaldata;

/**
 * A voice or text hand-over left for a person's next performer.
 */
public class PerformerRelayDto {
    public long id;
    public String created;
    public String from;
    public String text;
    public int attachmentId;
    public String attachmentType;
}
