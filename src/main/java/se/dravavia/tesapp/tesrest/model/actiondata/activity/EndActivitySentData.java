package se.dravavia.tesapp.tesrest.model.actiondata.activity;

/**
 * End of a planned activity.
 */
public class EndActivitySentData {
    public String instanceId;
}
