package app.alarmlog;

import android.content.DialogInterface;

import dialog.BaseDialog;

import garlelor.GarleLorFragment;

/**
 * Routes a dialog cancel to the target selected by {@code type}.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public DialogCancelListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // type 0 expects an AlarmLogFragment, 1 a GarleLorFragment, and any other value a
        // BaseDialog. A mismatched target fails the cast.
        switch (type) {
            default:
                BaseDialog.DialogCallback callback = ((BaseDialog) target).dialogCallback;
                // A dialog without a callback ignores the cancel.
                if (callback != null) callback.onCancelled();
            break;
            case 0:
                ((AlarmLogFragment) target).getFragmentManager().popBackStack();
            break;
        }
    }
}
