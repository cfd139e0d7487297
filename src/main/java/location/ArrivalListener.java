package location;

import app.tracking.DevicePosition;

/**
 * Told of each position the tracking session receives for a device.
 */
public interface ArrivalListener {
    void onPositionSelected(DevicePosition position);
}
