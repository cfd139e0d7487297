/*
 * Orders beacon readings by ascending average distance, nearest first. It uses Double.compare,
 * which places NaN after every other value. Because the comparator is raw, any object that is not
 * a BeaconReading throws ClassCastException.
 */
package se.dravavia.tesapp.background.services;

import app.beacon.BeaconReading;

import java.util.Comparator;

/**
 * Compares beacon readings by their average distance.
 */
public final class BeaconDistanceComparator implements Comparator {
    @Override
    public int compare(Object firstObject, Object secondObject)
    {
        BeaconReading first = (BeaconReading) firstObject;
        BeaconReading second = (BeaconReading) secondObject;
        return Double.compare(first.averageDistance(), second.averageDistance());
    }
}
