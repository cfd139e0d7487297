package se.dravavia.tesapp.tesrest.model.actiondata.activity;

/**
 * Start of a planned activity.
 */
public class StartActivitySentData {
    public String instanceId;
}
