/*
 * Single setter for a checked state, for any view that can be toggled.
 */
package alarms;

public interface ToggleView extends BaseView {
    void setChecked(boolean checked);
}
