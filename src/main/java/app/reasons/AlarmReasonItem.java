package app.reasons;

import se.dravavia.tesapp.data.models.Parameter;

/**
 * One reason the user can give for an alarm or presence, from an ALARM_REASON parameter.
 */
public final class AlarmReasonItem {
    public final String id;
    public final String text;

    public AlarmReasonItem(Parameter parameter) {
        this.id = parameter.getId();
        this.text = parameter.getText();
    }

    /** What a plain list row shows. */
    @Override
    public String toString() {
        return text;
    }
}
