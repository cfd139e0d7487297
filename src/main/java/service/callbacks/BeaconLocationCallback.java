/*
 * Receives location batches from Google Play services and stores the last non-null Location of
 * each batch in the service's lastLocation. It then calls onLocationUpdated once per batch.
 */
package service.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.Iterator;

import com.google.android.gms.location.LocationCallback;

import se.dravavia.tesapp.background.services.BeaconService;

public final class BeaconLocationCallback extends LocationCallback {
    public final BeaconService service;

    public BeaconLocationCallback(final BeaconService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        // A null result is ignored and no update callback fires.
        if (locationResult == null) {
            return;
        }
        final Iterator<Location> iterator = locationResult.getLocations().iterator();
        BeaconService service;
        // service is assigned on every pass, including the final one, so it is set even for an
        // empty batch. The update callback then still runs.
        while (true) {
            final boolean hasNext = iterator.hasNext();
            service = this.service;
            if (!hasNext) {
                break;
            }
            final Location mylocation = iterator.next();
            // Null entries are skipped, so lastLocation keeps the latest non-null location.
            if (mylocation == null) {
                continue;
            }
            service.lastLocation = mylocation;
        }
        final int state = service.state;
        service.onLocationUpdated();
    }
}
