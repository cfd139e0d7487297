/*
 * A single Comparator whose ordering is picked by the type passed to the constructor. compare()
 * switches on it and casts both arguments to what that case expects, so pairing a type with other
 * objects throws ClassCastException. Cases order cache entries by descending priority, timestamped
 * items by time, files through a delegate, and track selections by a chained order. Others order
 * sample-queue entries by index, byte arrays by length then content, and, by default, sizes by
 * area.
 */
package media.decoder;

import android.util.Size;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

import trackselection.TrackSelectorBase;

import samples.SampleQueue;

import ordering.Cost;
import ordering.SortOrder;

import timing.TimestampedItem;

public final class SwitchComparator implements Comparator {

    public final int type;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (type) {
            case 0: {
                EntryCache.CacheEntry cacheDataSource1 = (EntryCache.CacheEntry) obj2;
                // Arguments are swapped to sort in descending order: priorities 5 and 2 give
                // compare(2, 5) = -1, so 5 sorts first.
                return Integer.compare(cacheDataSource1.priority, ((EntryCache.CacheEntry) obj).priority);
            }
            case 1: {
                TimestampedItem item = (TimestampedItem) obj;
                TimestampedItem otherItem = (TimestampedItem) obj2;
                int result = Long.compare(item.timestamp, otherItem.timestamp);
                return result;
            }
            case 2:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 3: {
                TrackSelectorBase.TrackSelectionInfo info = (TrackSelectorBase.TrackSelectionInfo) obj;
                TrackSelectorBase.TrackSelectionInfo otherInfo = (TrackSelectorBase.TrackSelectionInfo) obj2;
                // Uses the default order only when the first item is both within limits and within
                // capabilities; otherwise it uses the reverse.
                Cost order = (info.withinLimits) && info.withinCapabilities ?
                        TrackSelectorBase.DEFAULT_ORDER :
                        TrackSelectorBase.DEFAULT_ORDER.reverse();
                // Chains three comparisons: primary values in an order chosen by
                // settings.reversePrimary, secondary values in order, then primary values again in
                // order.
                return SortOrder.START
                        .compare(info.primaryValue, otherInfo.primaryValue, info.settings.reversePrimary ?
                                TrackSelectorBase.DEFAULT_ORDER.reverse() : TrackSelectorBase.ALTERNATE_ORDER).compare
                        (info.secondaryValue, otherInfo.secondaryValue, order).compare(info.primaryValue, otherInfo.primaryValue, order)
                        .result();
            }
            case 4:
                // Ascending by index.
                return ((SampleQueue.Entry) obj).index - ((SampleQueue.Entry) obj2).index;
            case 5: {
                int result;
                byte[] bytes = (byte[]) obj;
                byte[] otherBytes = (byte[]) obj2;
                // Shorter arrays sort first whatever they hold. Equal lengths compare signed
                // bytes: {1, (byte) 0xFF} against {1, 1} gives -1 - 1 = -2, so the 0xFF array
                // sorts first.
                if (bytes.length == otherBytes.length) {
                    for (int i = 0; i < bytes.length; i++) {
                        byte b = bytes[i];
                        byte b2 = otherBytes[i];
                        if (b != b2) {
                            int difference = b - b2;
                            return difference;
                        }
                    }
                    result = 0;
                } else {
                    result = bytes.length - otherBytes.length;
                }
                return result;
            }
            default:
                Size size1 = (Size) obj;
                Size size2 = (Size) obj2;
                // Areas are computed in long to avoid int overflow: 1920x1080 = 2073600 against
                // 1280x720 = 921600 gives signum 1.
                return Long.signum(((long) size1.getWidth() * size1.getHeight()) -
                        (((long) size2.getWidth()) * size2.getHeight()));
        }
    }

    public SwitchComparator(int i) {
        this.type = i;
    }
}
