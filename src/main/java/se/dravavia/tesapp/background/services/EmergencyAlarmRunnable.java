/*
 * Sends an emergency or assistance alarm once beacons are seen or the retries run out. It checks
 * once a second on the service's handler. It then lists each beacon's serial and average distance
 * and hands the alarm, together with the last known location, to an ActionDispatcher. The mode
 * captured at construction stops the runnable from acting after the service has switched modes.
 */
package se.dravavia.tesapp.background.services;

import app.alarm.ActionDispatcher;


import app.beacon.BeaconReading;


import timber.log.Timber;

import se.dravavia.tesapp.tesrest.model.generaldata.beacon.PersonalAlarmWithBeaconDto;

/**
 * A runnable for sending emergency alarms, that tries to wait until at least one beacon emits
 * before sending the alarm.
 */
public final class EmergencyAlarmRunnable implements Runnable {
    public final BeaconService service;
    public final BeaconService.ScanMode initialMode;
    /**
     * With an empty beacon list, each run re-posts itself after 1000 ms and counts down from 5 to
     * 0. On the sixth run the check 1 <= 0 fails, so the alarm is sent after about five seconds,
     * possibly with no beacons.
     */
    public int retries = 5;

    /**
     * Construct a new emergency alarm runnable.
     */
    public EmergencyAlarmRunnable(final BeaconService service) {
        this.service = service;
        initialMode = service.mode;
    }

    @Override
    public void run() {
        // Location updates are requested on every run, including each retry and any run that
        // returns early below.
        service.locationClient.requestLocationUpdates(service.locationRequest, service.locationCallback, null);
        if (initialMode != service.mode) return; // The mode changed since this runnable was created.
        if (service.mode == BeaconService.ScanMode.EMERGENCY || service.mode == BeaconService.ScanMode.ASSISTANCE) {
                if (service.beacons.size() == 0 && 1 <= retries) {
                    service.handler.postDelayed(this, 1000);
                    retries--;
                } else {
                    // The callback fires before the alarm is built and before location is
                    // requested.
                    if (service.callback != null) service.callback.onEvent();
                    PersonalAlarmWithBeaconDto alarm = new PersonalAlarmWithBeaconDto();
                    synchronized(service.beacons) {
                        Timber.i("Send emergency alarm, beacons=" + service.beacons);
                        for (BeaconReading reading : service.beacons) {
                            alarm.beacons.add(new PersonalAlarmWithBeaconDto.Beacon(
                                    reading.getSerialId(), reading.averageDistance()
                            ));
                        }
                    }
                    try {
                        service.locationClient.getLastLocation().addOnCompleteListener(new ActionDispatcher(5, service, alarm));
                    } catch (SecurityException e) {
                        Timber.e(e.getMessage());
                    }
                }
        }
    }
}
