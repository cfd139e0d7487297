package app.view;

/**
 * The presenter type is alarms.ConfigView, not this interface itself.
 */
public interface ConfigView extends BaseView<alarms.ConfigView> {

    void setConfigValue(String value);

    void showConfig();

    void setConfigEnabled(boolean enabled);

    void setConfigKey(String key);

    void setConfigLabel(String label);
}
