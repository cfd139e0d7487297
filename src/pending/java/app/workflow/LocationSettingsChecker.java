package app.workflow;

import android.provider.Settings;

import androidx.datastore.preferences.protobuf.s_2;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import alerts.ui.BaseActivity;
import apicall.ApiCall;
import app.callbacks.CallbackAdapter2;
import app.callbacks.DispatchingCallback2;
import app.holder.DispatchHolder;
import app.holder.PendingTask;
import app.ui2.ResultCallback;
import checks.LocationChecks;
import dialogs.BaseDialog;
import location.LocationConfig;
import location.SettingsRequest;
import locationapi.LocationApis;
import locationapi.SettingsApiClient;
import timber.log.Timber;

/**
 * Checks device location settings and reports the outcome once through the stored callback.
 */
public final class LocationSettingsChecker {

    public ResultCallback callback;
    public final BaseActivity context;

    public LocationSettingsChecker(final BaseActivity context) {
        this.context = context;
    }

    /**
     * A missing airplane-mode setting counts as off, because the default is 0.
     */
    public final boolean isAirplaneModeOn() {
        return Settings.Global.getInt(
                context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0
        ) != 0;
    }

    /**
     * The callback is cleared after the first result, so any later results are dropped.
     */
    public final void onResolutionResult(final int requestId, final boolean success) {
        // 199 is the request id of the location settings resolution
        if (requestId != 199) {
            Timber.i("Invalid request id");
            return;
        }
        if (callback != null) {
            callback.onResult(success);
            callback = null;
        }
    }

    public final void checkLocationSettings(final ResultCallback callback) {
        // Stored before any check, so an early return leaves the callback set until a resolution
        // result arrives.
        this.callback = callback;

        if (s_2.a(1) != 0) {
            Timber.i("Undefined setting requested");
            return;
        }
        final LocationRequest locationRequest = LocationRequest.b();
        // The priority is validated before it is assigned to the request.
        LocationChecks.checkPriority(100);
        locationRequest.f = 100;
        final ArrayList<LocationRequest> locations = new ArrayList<>();
        locations.add(locationRequest);

        final int locationVersion = LocationConfig.VERSION;
        final com.google.android.gms.common.api.b_2 client = new SettingsApiClient(context, context,
                LocationApis.API, com.google.android.gms.common.api.a_2.c_2.a,
                com.google.android.gms.common.api.b_2.a_2.b);
        final SettingsRequest settingsRequest = new SettingsRequest(locations, false, false);

        final ApiCall.Builder builder = ApiCall.builder();
        builder.call = new DispatchHolder(10, settingsRequest);
        builder.methodKey = 2426;
        final PendingTask requestSettings = client.c(0, builder.build());

        // Success and failure are reported through dispatch callbacks bound to this checker.
        requestSettings.onSuccess(new DispatchingCallback2(11, this));
        requestSettings.onFailure(new CallbackAdapter2(19, this));
    }

    /**
     * The positive button has no click handler attached.
     */
    public final void showSettingsDialog() {
        final BaseDialog dialog = new BaseDialog(context);

        dialog.setTitle(2131952524);
        dialog.setMessage(2131951854);

        dialog.setPositiveButton(2131952288, null);
        dialog.show();
    }

}
