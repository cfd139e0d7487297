package app.lorvorio.model;

/**
 * Event packet of an ACE lock: the operation's status, the battery state and the event range.
 * Plain mutable holder; nothing here keeps count, start and end consistent.
 */
public final class Bundle2 {

    public AceStatusCode status;

    public BatteryState batteryState;

    public int count;

    public int start;

    public int end;

}
