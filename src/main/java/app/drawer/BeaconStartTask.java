/*
 * Starts a beacon scan when the activity reports beacon support, and otherwise navigates to
 * another destination. It installs a callback on the activity's beacon service that shows a
 * message on each event. It then shows a status through the activity's navigator and sets the
 * service to standby before starting the scan. Last, it switches the service to assistance mode
 * and schedules an emergency alarm runnable.
 */
package app.drawer;


import alerts.ui.MainActivity2;

import bluetooth.BluetoothSettings;

import se.dravavia.tesapp.background.services.BeaconService;
import se.dravavia.tesapp.background.services.EmergencyAlarmRunnable;
import timber.log.Timber;

public final class BeaconStartTask implements Runnable {

    public final DrawerHost host;

    public BeaconStartTask(DrawerHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MainActivity2 activity = host.activity;
        BeaconService.Callback beaconServiceListener = new BeaconService.Callback() {
            @Override
            public final void onEvent() {
                host.scanner.showMessage(2131951742);
            }

            // Finishing needs no action here.
            @Override
            public final void onFinished() {
            }
        };

        if (activity.beaconSupport.isAvailable()) {
            BluetoothSettings settings = activity.navigator;
            settings.showStatus(2131231261, 2131100543, settings.context.getString(2131951743));
            BeaconService beaconService = activity.beaconService;
            beaconService.callback = beaconServiceListener;
            beaconService.mode = BeaconService.ScanMode.STANDBY;

            // A failed scan start is only logged; the switch to assistance mode and the delayed
            // alarm still go ahead.
            try {
                beaconService.scanner.startScan2();
            } catch (Exception e) {
                Timber.d("Problem when starting beacon scanning.");
            }

            beaconService.mode = BeaconService.ScanMode.ASSISTANCE;
            // Handler.postDelayed takes milliseconds, so the alarm runnable runs about three
            // seconds later.
            beaconService.handler.postDelayed(new EmergencyAlarmRunnable(beaconService), 3000L);
            return;
        }

        activity.navigateTo(2131952091);
    }
}
