/*
 * Reports beacon battery levels after a battery scan has collected readings. It builds one DTO per
 * reading and queues a battery status action for the stored department. It then returns the
 * service to idle and stops the scan. It shares the service's mode field, beacons list and
 * scanner, so it does its work only while the mode is still BATTERY.
 */
package se.dravavia.tesapp.background.services;

import app.beacon.BeaconReading;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.sync.ActionSender;

import workflow.ErrorConsumer;

import workflow.ValueConsumer;

import java.util.ArrayList;

import timber.log.Timber;

import se.dravavia.tesapp.tesrest.actionhandler.actions.beacon.ReportBatteryStatusAction;
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.BatteryStatusDto;

/**
 * A runnable for sending battery status.
 */
public final class BatteryStatusRunnable implements Runnable {
    public final BeaconService service;

    /**
     * Construct a new battery status runnable.
     */
    public BatteryStatusRunnable(final BeaconService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // If the mode has changed since this runnable was posted, it returns at once and leaves
        // the mode and the scanner untouched.
        if (service.mode != BeaconService.ScanMode.BATTERY) return;
        ArrayList<BatteryStatusDto> status = new ArrayList<BatteryStatusDto>();
        // The list is locked while it is copied into DTOs, so other code synchronizing on the same
        // list cannot change it in the middle of the loop.
        synchronized (service.beacons) {
            Timber.i("Send battery status, beacons=" + service.beacons);
            for (BeaconReading reading : service.beacons) {
                BatteryStatusDto beacon = new BatteryStatusDto();
                beacon.id = reading.getSerialId();
                beacon.level = reading.advertisement[37];
                status.add(beacon);
            }
        }
        // With no readings, no action is queued, but the service still goes idle and the scan
        // still stops below.
        if (status.size() > 0) {
            ActionSender sender = service.actionSender;
            Timber.i("BEACON - reportBeaconBatteryLevel");
            ReportBatteryStatusAction action = new ReportBatteryStatusAction();
            action.setStatus(status);
            String departmentGuid = sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
            sender.actionHandler.addAction(action, departmentGuid)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ValueConsumer(1, status), new ErrorConsumer(2, status));
        }
        // Going idle and stopping the scan happen right after the action is queued, without
        // waiting for the send to complete.
        service.mode = BeaconService.ScanMode.IDLE;
        service.scanner.stopScan2();
    }
}
