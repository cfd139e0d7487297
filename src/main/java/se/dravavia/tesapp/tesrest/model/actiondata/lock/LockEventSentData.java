package se.dravavia.tesapp.tesrest.model.actiondata.lock;

/**
 * An event a lock reported.
 */
public class LockEventSentData {
    public String deviceAddress;
}
