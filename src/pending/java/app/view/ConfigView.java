package app.view;

/**
 * The presenter type is app.alarms.ConfigView, not this interface itself.
 */
public interface ConfigView extends BaseView<app.alarms.ConfigView> {

    void setConfigValue(String value);

    void showConfig();

    void setConfigEnabled(boolean enabled);

    void setConfigKey(String key);

    void setConfigLabel(String label);
}
