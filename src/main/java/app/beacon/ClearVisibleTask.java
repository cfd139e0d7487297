package app.beacon;

import java.util.ArrayList;

/**
 * Empties visibleBeacons once a second until stopScan2 removes it.
 */
public final class ClearVisibleTask implements Runnable 
{
    public final BeaconScanner scanner;

	public ClearVisibleTask(BeaconScanner scanner) 
	{
		this.scanner = scanner;
	}

	@Override
	public final void run() 
	{
		BeaconScanner s = this.scanner;
		ArrayList visibleBeacons = s.visibleBeacons;
		visibleBeacons.clear();
		
		s.clearHandler.postDelayed(s.clearTask, 1000);
	}
}
