package ui;

import app.di.ActivityComponent;
import dialog.BaseDialog.DialogCallback;

import android.content.DialogInterface;

/**
 * Contract implemented by the host of a {@link BaseDialogFragment}.
 */
public interface PersonView {
    /**
     * The host activity's component, from which BaseListFragment and BaseViewFragment build their
     * services.
     */
    ActivityComponent getAdapter();

    void addListener(final AttachmentListener listener);

    void showItem(final DialogCallback item);

    void removeListener(final AttachmentListener attachmentListener);

    /**
     * Asks the host to read tags for the listener added with addListener. The activity's NFC
     * dispatch already runs while it is resumed, so there is nothing more to start by default.
     */
    default void startScan() {
    }

    void hideSoftInput();

    void hideProgress();

    void showMessage(final int requested, final int text);

    void showEmpty();

    void showErrorCode(final int error);

    void showDialog(final int titleId, final boolean cancelable, final DialogInterface.OnCancelListener listener);
}
