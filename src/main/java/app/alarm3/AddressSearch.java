package app.alarm3;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Finds the position of the alarm person's address with the platform geocoder and adds it to the
 * map as a waypoint. Without a geocoder on the device nothing is added.
 */
public final class AddressSearch {
    public final MapPresenter presenter;

    public AddressSearch(MapPresenter presenter) {
        this.presenter = presenter;
    }

    public void lookup(final String address) {
        if (!Geocoder.isPresent()) {
            return;
        }
        final Geocoder geocoder = new Geocoder(presenter.requireContext());
        // getFromLocationName blocks, so it runs on the presenter's worker threads.
        presenter.executor.execute(() -> {
            try {
                final List<Address> found = geocoder.getFromLocationName(address, 1);
                if (found != null && !found.isEmpty()) {
                    final LatLng position = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
                    presenter.mainHandler.post(() -> {
                        if (presenter.isAdded()) {
                            presenter.addWaypoint(position);
                        }
                    });
                }
            } catch (IOException e) {
                Timber.w(e, "Address lookup failed");
            }
        });
    }
}
