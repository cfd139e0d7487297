package app.lorvorio.model;

/**
 * Battery status of an ACE lock: temperature, voltage in mV as its level, and state.
 * Mutable holder; temperature and level are not range-checked here.
 */
public final class Cursor2 {

    public int temperature;

    public int level;

    public BatteryState status;

}
