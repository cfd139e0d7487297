package tesapphost;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Start host: stands in for Play services' location settings check and fused location client,
 * which this device (no Play services) can't answer. The settings client answers from the device's
 * own location providers, and the location client's getLastLocation with the device's last known
 * position (GPS, else network), as Play services would on a device with them.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return getSettingsClient((Context) activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        LocationManager location = context.getSystemService(LocationManager.class);
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[] {SettingsClient.class},
                (client, method, args) -> {
                    if (!method.getName().equals("checkLocationSettings")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    boolean gps = location.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean network = location.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
                    return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
                });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager location = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (client, method, args) -> {
                    if (!method.getName().equals("getLastLocation") || args != null) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    Location last = location.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    return Tasks.forResult(last != null ? last : location.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                });
    }
}
