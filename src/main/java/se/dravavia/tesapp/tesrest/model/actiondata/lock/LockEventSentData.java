package se.dravavia.tesapp.tesrest.model.actiondata.lock;

import lock.bluetooth.ErrorCode;

/**
 * An event a lock reported.
 */
public class LockEventSentData {
    public String deviceAddress;
    public short event;
    public short status;
    public ErrorCode error;
    public int retries;
    public String detail;
    public Short battery;
    public String firmware;
    public String serial;
}
