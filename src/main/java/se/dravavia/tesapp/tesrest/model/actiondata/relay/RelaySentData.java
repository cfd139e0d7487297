package se.dravavia.tesapp.tesrest.model.actiondata.relay;

/**
 * A hand-over left for a person's next performer.
 */
public class RelaySentData {
    public String personId;
}
