/*
 * Base dialog contract whose show, hide, confirm and message calls AlarmDialogView and ServerView
 * extend.
 */
package alarms;

public interface DialogView extends BaseView {
    void showDialog();
    void hideDialog();
    void onDialogConfirmed();

    void showDialogMessage(String string);
}
