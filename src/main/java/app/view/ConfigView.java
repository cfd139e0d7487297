package app.view;

/**
 * The colleagues list presenter: its screen is an alarms.ListView2.
 */
public interface ConfigView extends BaseView<alarms.ListView2> {

    void setConfigValue(String value);

    void showConfig();

    void setConfigEnabled(boolean enabled);

    void setConfigKey(String key);

    void setConfigLabel(String label);
}
