/*
 * Implements the scanner callback for one service, held in a final field.
 */
package se.dravavia.tesapp.background.services;

import app.beacon.BeaconScanner;

public class ScanCallback implements BeaconScanner.Callback {
    private final BeaconService service;
    public ScanCallback(BeaconService service) {
        this.service = service;
    }

}
