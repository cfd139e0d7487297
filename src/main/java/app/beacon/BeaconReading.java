package app.beacon;

import android.bluetooth.BluetoothDevice;
import timber.log.Timber;


/**
 * One BLE device's latest scan and its last three distance estimates. Equality and hash use only
 * the device address.
 */
public final class BeaconReading {
	public BluetoothDevice device;
	public int rssi;
	public byte[] advertisement;
	public ValueBuffer history;
	public long timestamp;

	public final double estimateDistance() {
		// A reading with rssi 0 gives -1.
		double distance = -1.0;
		if (rssi != 0) {
			// For example, rssi -59 with byte 29 at -59 gives val 1.0 and a distance of 0.89976 +
			// 0.111 = 1.01076.
			double val = (rssi * 1.0) / advertisement[29];
			if (val < 1.0) {
				distance = Math.pow(val, 10.0);
			} else {
				distance = (0.89976) * Math.pow(val, 7.7095) + 0.111;
			}
		}
		return distance;
	}

	public final double averageDistance() {
		ValueBuffer buff = history;
		// size keeps growing past 3, but only the three ring slots hold values. An empty history
		// gives 0.0/0, which is NaN.
		int count = buff.size <= 3 ? buff.size : 3;
		
		double result = 0;
		for (int i = 0; i < count; i++)
			result += ((double[]) buff.storage)[i];

		result /= count;
		return result;
	}

	public final String getSerialId() {
		try {
			// For a name like "MiniBeacon_1234" this returns "1234". A null name or one without
			// "_" returns "???".
			return device.getName().split("_")[1];
		} 
		catch (Exception e) 
		{
			Timber.w("Problem getting serial id for beacon=" + toString());
			return "???";
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		boolean result = o instanceof BeaconReading;
		if (result) {
			BeaconReading that = (BeaconReading) o;
			result = device.getAddress().equals(that.device.getAddress());
		}
		
		return result;
	}

	@Override
	public final int hashCode() {
		// Consistent with equals because both depend only on the device address.
		return device.getAddress().hashCode() * 31;
	}

	@Override
	public final String toString() {
		return "[> " + (device.getName() == null ? device.getAddress() : device.getName()) + ": rssi=" + rssi
				+ ", battery=" + advertisement[37] + ", txPower=" + advertisement[29] + ", avg dist=" + averageDistance() + " <]";
	}
}
