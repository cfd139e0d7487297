package app.beacon;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;

import se.dravavia.tesapp.background.services.BeaconService.LocalBinder;
import se.dravavia.tesapp.background.services.BeaconDistanceComparator;
import timber.log.Timber;


/**
 * Once a second, publishes to the bound service the beacons heard in the last three seconds, in
 * BeaconDistanceComparator order.
 */
public final class BeaconRangeUpdater implements Runnable {
    public final BeaconScanner scanner;

	public BeaconRangeUpdater(BeaconScanner scanner) 
	{
		this.scanner = scanner;
	}

	@Override
	public final void run() 
	{
		BeaconScanner s = this.scanner;

		if (s.binder != null) 
		{
			ArrayList<BeaconReading> inRangeBeacons = new ArrayList<BeaconReading>();

			for (BeaconReading beacon : s.scannedBeacons) 
			{
				// Readings older than 3000 ms are treated as out of range.
				if ((System.currentTimeMillis() - beacon.timestamp) < 3000) 
				{
					inRangeBeacons.add(beacon);
				}
			}

			LocalBinder binder = s.binder;

			Collections.sort(inRangeBeacons, new BeaconDistanceComparator());

			Timber.i("Beacons in range: " + inRangeBeacons);

			// Anyone reading the service's list must lock on that same list.
			synchronized (binder.getService().beacons) 
			{
				binder.getService().beacons.clear();
				
				for (BeaconReading beacon : inRangeBeacons) 
				{
					String name = beacon.device.getName();
					if (name != null) 
					{
						// Only devices whose names start with "MiniBeacon" are published. Unnamed
						// devices are skipped.
						if (beacon.device.getName().startsWith("MiniBeacon")) 
						{
							binder.getService().beacons.add(beacon);
						}
					}
				}
			}
		}

		Handler rangeHandler = s.rangeHandler;
		Runnable rangeTask = s.rangeTask;
		// Reposted even while no binder is set, so publishing starts once binding happens.
		rangeHandler.postDelayed(rangeTask, 1000);
	}
}
