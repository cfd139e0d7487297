package app.alarm3;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.LatLng;

import app.permission.PermissionCallback;

/**
 * Once the location permission is granted, the device's last known position becomes the start of
 * the routes on the alarm map.
 */
public final class ConfirmClickListener implements PermissionCallback {
    public final MapPresenter screen;
    public final FusedLocationProviderClient locationClient;

    public ConfirmClickListener(MapPresenter screen, FusedLocationProviderClient locationClient) {
        this.screen = screen;
        this.locationClient = locationClient;
    }

    @Override
    @SuppressWarnings("MissingPermission")
    public void run() {
        locationClient.getLastLocation().addOnSuccessListener(location -> {
            // No position is known yet on a device that has not located itself since boot.
            if (location != null) {
                screen.deviceLocation = new LatLng(location.getLatitude(), location.getLongitude());
                // The alarm's position may have come first: its routes are asked for again from here.
                if (screen.currentLocation != null) {
                    for (String mode : new String[] {"bicycling", "driving", "walking"}) {
                        screen.executor.execute(new SettingsFragment(screen, mode, false));
                    }
                }
            }
        });
    }
}
