/*
 * One raw Predicate that has two tests, chosen by mode. Mode 0 casts the object to LiveStreamInfo
 * and matches its MAC address against a String filter. Any other mode casts the object to Alarm
 * and delegates to DataManager.findOngoingAlarmByCodeLambda, with owner as the DataManager and the
 * filter as a String array.
 */
package ui;

import java.io.Serializable;
import java.util.function.Predicate;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.LiveStreamInfo;

public final class FilterPredicate implements Predicate {
    public final Serializable filterValue;
    public final Object owner;
    public final int mode;

    public FilterPredicate(final Object owner, final Serializable filter, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.filterValue = filter;
    }

    @Override
    public boolean test(final Object obj) {
        switch (mode) {
            case 0:
                // Compare MAC addresses ignoring separators and case
                final LiveStreamInfo info = (LiveStreamInfo) obj;
                final String mac = info.getMacAddress();
                final String filter = (String) filterValue;

                if (mac != null && filter != null) {
                    // Only dashes are stripped, so "AA-BB-CC" matches "aabbcc", but "AA:BB:CC"
                    // does not.
                    return mac.replaceAll("-", "").toLowerCase().trim().equals(filter.replaceAll("-", "").toLowerCase().trim());
                }
                // A null MAC or a null filter falls through to false.
                break;
            default:
                final Alarm alarm = (Alarm) obj;
                return DataManager.findOngoingAlarmByCodeLambda((DataManager) owner, (String[]) filterValue, alarm);
        }

        return false;
    }
}
