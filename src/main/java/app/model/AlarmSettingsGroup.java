package app.model;

/**
 * A person's alarm settings, as PersonDetailView.showAlarmSettings takes them. No screen of the
 * program hands any over, so the settings carry no fields.
 */
public final class AlarmSettingsGroup {

    public static final class AlarmSettings {
    }
}
