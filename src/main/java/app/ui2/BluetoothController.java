package app.ui2;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import alerts.ui.BaseActivity;

import timber.log.Timber;

import app.permission.PermissionHelper;

import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;

import bluetooth.BluetoothSettings;

/**
 * This class is responsible for all logic for enabling bluetooth. This includes information
 * for the user about the state of the adapter sent using the [notifier]
 * as well as requesting permissions when necessary.
 */
public final class BluetoothController {
    public final BluetoothAdapter adapter;
    public final BluetoothSettings notifier;

    public BluetoothController(BluetoothSettings settings, BluetoothAdapter adapter) {
        this.notifier = settings;
        this.adapter = adapter;
    }

    /**
     * Checks all relevant permissions for enabling bluetooth, and optionally requests the
     * ones required if they have not been granted.
     *
     * @param activity the activity used to request the permission, may be null
     * @return true if bluetooth is enabled or enabling was started
     */
    public final boolean enableIfPermitted(BaseActivity activity) {
        // Order matters: a missing adapter is reported first. An enabled adapter returns true with
        // no message. Only after that are permissions considered.
        BluetoothAdapter adapter = this.adapter;
        if (adapter == null) {
            Timber.w("Bluetooth adapter is null - can't start bluetooth");
            this.notifier.showError(2131952260);
            return false;
        }
        if (adapter.isEnabled()) {
            Timber.i("Bluetooth already enabled.");
            return true;
        }
        // Without an activity no permission can be requested. A missing permission then ends in
        // the SecurityException that enableAdapter catches.
        if (activity == null) {
            Timber.d("No activity supplied, attempting to start bluetooth anyway.");
            return this.enableAdapter();
        }

        // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions enable
        // directly.
        if (Build.VERSION.SDK_INT < 31) {
            return this.enableAdapter();
        }

        if (PermissionHelper.isPermissionGranted(activity, "android.permission.BLUETOOTH_CONNECT")) {
            return this.enableAdapter();
        }

        // DeferredAction kind 0 calls enableAdapter after the user grants. This method still
        // returns false while the request is pending.
        try {
            PermissionHelper.requestPermission(activity, 2131952078, "android.permission.BLUETOOTH_CONNECT", new DeferredAction(0, this));
        } catch (AlreadyRequestingPermissionException e) {
            Timber.e(e, "User may have dismissed the bluetooth permission dialogs,could not start bluetooth");
        }

        return false;
    }

    /**
     * Enables the adapter and notifies the user of the outcome.
     *
     * @return the result of BluetoothAdapter.enable(), false if the adapter is missing or
     * enabling was not permitted.
     */
    public final boolean enableAdapter() {
        boolean enabled = false;
        BluetoothAdapter adapter = this.adapter;
        if (adapter == null) {
            Timber.e("Can't start bluetooth, bluetooth adapter is null");
        } else {
            // A SecurityException leaves enabled false, so the user sees the failure message.
            try {
                enabled = adapter.enable();
            } catch (SecurityException e) {
                Timber.e(e, "Can't start bluetooth. ");
            }

            BluetoothSettings notifier = this.notifier;
            if (enabled) {
                notifier.showMessage(2131951756);
            } else {
                notifier.showMessage(2131951783);
            }
        }

        return enabled;
    }
}
