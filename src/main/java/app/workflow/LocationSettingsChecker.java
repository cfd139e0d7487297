/*
 * Checks an activity's location setup: airplane mode, the location settings through the Google
 * Play services settings client, and the fine location permission. checkLocationSettings stores a
 * ResultCallback that onResolutionResult answers once, when the result for request id 199 arrives.
 * showSettingsDialog shows a fixed dialog whose positive button has no listener.
 */
package app.workflow;

import android.Manifest;
import android.provider.Settings;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import alerts.ui.BaseActivity;
import app.callbacks.CallbackAdapter2;
import app.callbacks.DispatchingCallback2;
import app.permission.PermissionHelper;
import app.ui2.ResultCallback;
import dialog.BaseDialog;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;
import timber.log.Timber;

public final class LocationSettingsChecker {

    public ResultCallback callback;
    public final BaseActivity context;

    public LocationSettingsChecker(final BaseActivity context) {
        this.context = context;
    }

    public final boolean isAirplaneModeOn() {
        // The global setting is read with a default of 0, so a missing value counts as off.
        return Settings.Global.getInt(
                context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0
        ) != 0;
    }

    public final void onResolutionResult(final int requestId, final boolean success) {
        // 199 is the request id of the location settings resolution
        if (requestId != 199) {
            Timber.i("Invalid request id");
            return;
        }
        // The callback is cleared after use, so a repeated result does not reach it twice; with no
        // stored callback the result is dropped.
        if (callback != null) {
            callback.onResult(success);
            callback = null;
        }
    }

    public final void checkLocationSettings(final ResultCallback callback) {
        // Stored first so a later resolution result can reach it; a second call replaces a
        // callback not yet answered.
        this.callback = callback;

        // R8 unboxed the checked setting to an int: 1 is the location setting (ordinal 0)
        if (1 - 1 != 0) {
            Timber.i("Undefined setting requested");
            return;
        }
        // A single request with priority 100 is checked, so the settings are judged against that
        // request only.
        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        final ArrayList<LocationRequest> locations = new ArrayList<>();
        locations.add(locationRequest);

        final LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(locations).build();

        final Task<LocationSettingsResponse> requestSettings =
                LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest);

        // On success both the success and the complete listener fire; on failure only the complete
        // listener does.
        requestSettings.addOnSuccessListener(new DispatchingCallback2(11, this));
        requestSettings.addOnCompleteListener(new CallbackAdapter2(19, this));
    }

    public final void showSettingsDialog() {
        final BaseDialog dialog = new BaseDialog(context);

        dialog.setTitle(2131952524);
        dialog.setMessage(2131951854);

        dialog.setPositiveButton(2131952288, null);
        dialog.show();
    }

    /** Lock selection needs the location permission before it checks the settings. */
    public final boolean needsPermission() {
        return !PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public final void requestPermission() {
        // When a request is already running the exception is only logged, so this call asks
        // nothing and signals nothing to the caller.
        try {
            PermissionHelper.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    R.string.location_permission_explanation);
        } catch (AlreadyRequestingPermissionException e) {
            Timber.d("Already requesting location permission");
        }
    }

}
