package app.alarm3;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.Html;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Response;
import se.dravavia.tesapp.R;
import timber.log.Timber;

/**
 * One route request of the alarm map for a travel mode ("bicycling", "walking" or "driving"):
 * asks the directions service (the "directions_url" setting) for the route from the device's
 * position to the alarm's, fills the mode's RouteInfo from the first route of its answer and
 * redraws the chips and the selected mode's route on the main thread.
 */
public final class SettingsFragment implements Runnable {
    public static final String DEFAULT_URL = "https://maps.googleapis.com/maps/api/directions/json";

    public final MapPresenter presenter;
    public final String mode;
    // The request is for the position that was already routed last time.
    public final boolean sameLocation;

    public SettingsFragment(MapPresenter presenter, String mode, boolean sameLocation) {
        this.presenter = presenter;
        this.mode = mode;
        this.sameLocation = sameLocation;
    }

    @Override
    public void run() {
        final MapPresenter.RouteInfo route = "driving".equals(mode) ? presenter.drivingRoute
                : "walking".equals(mode) ? presenter.walkingRoute : presenter.bicyclingRoute;
        final LatLng origin = presenter.deviceLocation;
        final LatLng destination = presenter.currentLocation;
        final Context context = presenter.getContext();
        // A route already fetched for this position is kept; without both ends there is none.
        if (!(sameLocation && route.updatedAt != 0L) && origin != null && destination != null && context != null) {
            final String uri = PreferenceManager.getDefaultSharedPreferences(context).getString("directions_url", DEFAULT_URL)
                    + "?origin=" + origin.latitude + "," + origin.longitude
                    + "&destination=" + destination.latitude + "," + destination.longitude
                    + "&mode=" + mode + "&language=" + presenter.language
                    + "&key=" + context.getString(R.string.google_api_key);
            try (Response response = MapPresenter.fetchResponse(presenter, uri)) {
                final JSONObject leg = new JSONObject(response.body().string()).getJSONArray("routes").getJSONObject(0)
                        .getJSONArray("legs").getJSONObject(0);
                final JSONArray steps = leg.getJSONArray("steps");
                final ArrayList<LatLng> points = new ArrayList<>();
                final ArrayList<String> legs = new ArrayList<>();
                points.add(position(leg.getJSONObject("start_location")));
                for (int i = 0; i < steps.length(); i++) {
                    points.add(position(steps.getJSONObject(i).getJSONObject("end_location")));
                    legs.add(Html.fromHtml(steps.getJSONObject(i).getString("html_instructions"), Html.FROM_HTML_MODE_LEGACY).toString());
                }
                final String distance = leg.getJSONObject("distance").getString("text");
                final String duration = leg.getJSONObject("duration").getString("text");
                presenter.mainHandler.post(() -> {
                    route.points.clear();
                    route.points.addAll(points);
                    route.legs.clear();
                    route.legs.addAll(legs);
                    route.distance = distance;
                    route.duration = duration;
                    route.updatedAt = System.currentTimeMillis();
                });
            } catch (Exception e) {
                Timber.w(e, "No %s route", mode);
            }
        }
        presenter.mainHandler.post(() -> {
            // The chips and map exist only while the fragment is attached; every mode's answer
            // redraws, since each chip shows its own mode's summary.
            if (presenter.isAdded() && presenter.drivingChip != null) {
                presenter.drawRoutes();
            }
        });
    }

    private static LatLng position(JSONObject location) throws Exception {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }
}
