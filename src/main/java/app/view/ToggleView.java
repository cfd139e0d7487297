package app.view;

import alarms.RealmView;

/**
 * View interface for Toggle dialog.
 */
public interface ToggleView extends BaseView<RealmView> {

    /**
     * Change the state of the Toggle in the UI.
     * @param isOn (boolean) indicating whether the toggle should be on or off
     */
    void setToggled(boolean isOn);
}
