package app.view;

/**
 * View interface for Confirm dialog.
 */
public interface ConfirmView extends BaseView<alarms.ToggleView> {

    /**
     * Display the confirm dialog in the UI.
     */
    void showConfirm();
}
