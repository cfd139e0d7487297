/*
 * Mutable holder for a data manager, application settings and one string value, with no behaviour.
 */
package app.workflow;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;

public final class SettingsBundle {

    public DataManager dataManager;
    public ApplicationSettings applicationSettings;
    public String value;

}
