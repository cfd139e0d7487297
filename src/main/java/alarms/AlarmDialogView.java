/*
 * Adds alarm dismiss and acknowledge calls to the show, hide and confirm contract of DialogView.
 */
package alarms;

public interface AlarmDialogView extends DialogView {
    void dismissAlarm();

    void acknowledgeAlarm();
}
