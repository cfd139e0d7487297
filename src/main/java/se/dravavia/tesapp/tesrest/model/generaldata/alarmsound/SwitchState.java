package se.dravavia.tesapp.tesrest.model.generaldata.alarmsound;

/**
 * Whether the alarm signal is switched on.
 */
public enum SwitchState {
    on,
    off
}
