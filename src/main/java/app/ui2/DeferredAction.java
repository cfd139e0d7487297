/*
 * Callback run once a requested permission is granted, which either starts bluetooth or opens the
 * barcode reader, depending on kind. The target is stored as a plain Object and cast in run, so it
 * must match the kind: a BluetoothController for 0, a LoginSettingsFragment for any other value,
 * or run throws ClassCastException.
 */
package app.ui2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

import app.login.LoginSettingsFragment;

import app.permission.PermissionCallback;

import se.dravavia.tesapp.activities.barcodereader.BarcodeActivity;

/**
 * Deferred action, used as a permission callback. Kind 0 starts bluetooth through a
 * [BluetoothController]; any other kind opens the barcode reader from a [LoginSettingsFragment].
 */
public final class DeferredAction implements PermissionCallback {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BluetoothController controller = (BluetoothController) target;
                Timber.i("Permission check passed, attempting to start bluetooth");
                controller.enableAdapter();
                break;
            default:
                Fragment fragment = (LoginSettingsFragment) target;
                // The barcode activity is started for a result, with 9001 as the request code it
                // reports back with.
                fragment.startActivityForResult(new Intent(fragment.getContext(), BarcodeActivity.class), 9001);
        }

    }
}
