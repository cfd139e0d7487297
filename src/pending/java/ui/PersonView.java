package ui;

import adapters.ItemAdapter;

import android.content.DialogInterface;

import items.Item;

/**
 * Contract implemented by the host of a {@link BaseDialogFragment}.
 */
public interface PersonView {
    /**
     * Implementations must return an ActivityComponentImpl, because BaseListFragment and
     * BaseViewFragment cast the result to it.
     */
    ItemAdapter getAdapter();

    void addListener(final AttachmentListener listener);

    void showItem(final Item item);

    void setListener(final AttachmentListener attachmentListener);

    void showLoading();

    void hideProgress();

    void showMessage(final int requested, final int text);

    void showEmpty();

    void showErrorCode(final int error);

    void showDialog(final int titleId, final boolean cancelable, final DialogInterface.OnCancelListener listener);
}
