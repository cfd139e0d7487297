package app.ui2;

/**
 * The confirm dialog's button callbacks. A Listener is a DialogUtils.ConfirmCallback, so the
 * navigator's confirm dialog takes either kind: positive confirms, negative cancels.
 */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    public interface Listener extends DialogUtils.ConfirmCallback {

        void onPositive();

        void onNegative();

        @Override
        default void onConfirm() {
            onPositive();
        }

        @Override
        default void onCancel() {
            onNegative();
        }
    }
}
