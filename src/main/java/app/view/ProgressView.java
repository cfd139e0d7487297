package app.view;

import alarms.DocumentView;
import visit.VisitStateCallback;

/**
 * View interface for Document details.
 */
public interface ProgressView extends BaseView<DocumentView> {

    /**
     * Display an indicator while saving; hideSaving is its counterpart.
     */
    void showSaving();

    void hideSaving();

    /**
     * Display a success message.
     */
    void showSuccess();

    /**
     * Display a message for when saving operation failed.
     */
    void showFailure();

    /**
     * Display a Message.
     * @param message (String) message to show
     */
    void showMessage(String message);

    /**
     * Display a VisitState Dialog.
     * @param callback (VisitStateCallback) callback to be executed afterwards
     */
    void showDialog(VisitStateCallback callback);

    /**
     * Dismiss the Dialog that has been previously opened.
     */
    void dismissDialog();

    /**
     * Enable the buttons again; disableButtons is its counterpart.
     */
    void enableButtons();

    void disableButtons();

    /**
     * Notify the view that the operation was canceled.
     */
    void onCanceled();
}
