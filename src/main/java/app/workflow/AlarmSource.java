package app.workflow;

/**
 * How a start, stop, presence or acknowledge was verified. The name is what is stored and sent as
 * the verification text, and what valueOf reads back ("RFID" from a tag scan).
 */
public enum AlarmSource {
    None,
    RFID,
    Lock
}
