package app.beacon;

import android.os.Handler;

/**
 * Does nothing but repost itself every 1000 ms until stopScan2 removes it.
 */
public final class RescheduleTask implements Runnable 
{
    public final BeaconScanner scanner;

	public RescheduleTask(BeaconScanner scanner) 
	{
		this.scanner = scanner;
	}

	@Override
	public final void run() 
	{
		BeaconScanner s = this.scanner;
		Handler rescheduleHandler = s.rescheduleHandler;
		Runnable rescheduleTask = s.rescheduleTask;
		rescheduleHandler.postDelayed(rescheduleTask, 1000);
	}
}
