package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;
import timber.log.Timber;

/**
 * Runtime permission requests. The result comes back to BaseActivity.onRequestPermissionsResult,
 * which runs the pending action stored here under the request code.
 */
public final class PermissionHelper {

    /** The action to run when all of a request's permissions are granted. */
    public static final class PendingAction {
        public final PermissionCallback action;
        public final List<String> permissions;
        /** The user was already told why once; another refusal points to the app settings. */
        public final boolean showSettings;

        PendingAction(PermissionCallback action, List<String> permissions, boolean showSettings) {
            this.action = action;
            this.permissions = permissions;
            this.showSettings = showSettings;
        }
    }

    public static final Map<Integer, PendingAction> pendingActions = new HashMap<>();
    /** Asked and not answered, or refused with an action waiting: not asked again until cleared. */
    public static final Set<String> requestedPermissions = new HashSet<>();
    public static final Set<String> requestingPermissions = requestedPermissions;

    // Request codes must fit in 16 bits for FragmentActivity.
    private static int nextRequestCode = 1;

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static void requestPermission(Activity activity, int rationale, String permission, PermissionCallback callback)
            throws AlreadyRequestingPermissionException {
        requestPermissions(activity, rationale, callback, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int rationale)
            throws AlreadyRequestingPermissionException {
        requestPermissions(activity, rationale, null, permissions);
    }

    /**
     * Runs the callback at once when everything is granted; otherwise asks for the missing
     * permissions, first explaining why (rationale, a string id, 0 for none) when the system says
     * the user has refused before.
     */
    public static void requestPermissions(Activity activity, int rationale, PermissionCallback callback, String... permissions)
            throws AlreadyRequestingPermissionException {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        for (String permission : missing) {
            if (requestedPermissions.contains(permission)) {
                throw new AlreadyRequestingPermissionException("Already requesting " + permission);
            }
        }
        boolean explain = false;
        for (String permission : missing) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        final int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xffff + 1;
        final String[] asked = missing.toArray(new String[0]);
        requestedPermissions.addAll(missing);
        if (callback != null) {
            pendingActions.put(requestCode, new PendingAction(callback, missing, explain));
        }
        if (explain && rationale != 0) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(activity, asked, requestCode))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
    }

    public static void requestPermissionByName(Activity activity, String permission)
            throws AlreadyRequestingPermissionException {
        requestPermissions(activity, 0, null, permission);
    }

    /**
     * Locks and beacons are found by a Bluetooth scan, which needs the Bluetooth permissions from
     * Android 12 and the location permission before it.
     */
    public static void requestBluetoothOrLocation(Activity activity, PermissionCallback callback) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestPermissions(activity, R.string.bluetooth_permission_rationale, callback,
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            } else {
                requestPermissions(activity, R.string.location_permission_explanation, callback,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } catch (AlreadyRequestingPermissionException e) {
            Timber.d(e, "Bluetooth or location permission already requested");
        }
    }

    /** The lock screens talk to the locks over Bluetooth. */
    public static void checkPermissions(Activity activity) {
        requestBluetoothOrLocation(activity, null);
    }

    /** Points the user to the app's system settings, where a refused permission can be granted. */
    public static AlertDialog buildSettingsDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.title_warning)
                .setMessage(R.string.permission_settings_message)
                .setPositiveButton(R.string.go_to_settings, (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton(R.string.btn_cancel, null)
                .setOnDismissListener(dismissListener)
                .create();
    }

    public static void showSettingsDialog(Context context) {
        buildSettingsDialog(context, null).show();
    }
}
