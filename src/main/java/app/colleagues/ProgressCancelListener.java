/*
 * Cancel listener for a progress dialog, whose action depends on mode and whose owner must match
 * it. Mode 0 needs a ColleaguesFragment and pops its back stack, which is skipped when the
 * fragment has no manager. Any other mode needs a LockSettingsFragment and hides its profile
 * editing.
 */
package app.colleagues;


import android.content.DialogInterface;

import ui.BaseStatefulFragment;

import app.lock.LockSettingsFragment;
import androidx.fragment.app.FragmentManager;

public final class ProgressCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final BaseStatefulFragment owner;

    public ProgressCancelListener(int mode, BaseStatefulFragment owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        switch (mode) {
            case 0:
                final FragmentManager presenter = ((ColleaguesFragment) owner).getFragmentManager();
                if (presenter != null) {
                    presenter.popBackStack();
                }
                break;
            default:
                ((LockSettingsFragment) owner).viewPresenter.hideProfileEdit();
        }
    }

}
