/*
 * Status message contract inherited by the camera, lock, main, sync, visit and work-shift views;
 * clearStatus removes what showStatus put up.
 */
package alarms;

public interface StatusView extends BaseView {
    void showStatus(String message, boolean persistent);

    void clearStatus();
}
