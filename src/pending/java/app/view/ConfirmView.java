package app.view;

/**
 * View interface for Confirm dialog.
 */
public interface ConfirmView extends BaseView<app.alarms.ToggleView> {

    /**
     * Display the confirm dialog in the UI.
     */
    void showConfirm();
}
