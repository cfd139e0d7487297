package app.alarm3;

/**
 * One route request of the alarm map for a travel mode ("bicycling", "walking" or "driving").
 * No directions service is configured in this app, so the mode's RouteInfo keeps what it holds
 * and the map is redrawn for the selected mode on the main thread.
 */
public final class SettingsFragment implements Runnable {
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
        presenter.mainHandler.post(() -> {
            // The chips and map exist only while the fragment is attached.
            if (presenter.isAdded() && presenter.drivingChip != null && mode.equals(presenter.travelMode)) {
                presenter.drawRoutes();
            }
        });
    }
}
