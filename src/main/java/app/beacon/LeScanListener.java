package app.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import timber.log.Timber;


public final class LeScanListener implements BluetoothAdapter.LeScanCallback 
{
    public final BeaconScanner scanner;

	public LeScanListener(BeaconScanner scanner) 
	{
		this.scanner = scanner;
	}

	@Override
	public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) 
	{
		BeaconScanner s = this.scanner;

		try 
		{
			// The length check keeps indexes 5..7 in bounds. Only records holding 76, 0, 2 there
			// are recorded.
			boolean isBeacon = 7 < scanRecord.length;
			if (isBeacon)
			{
				if (scanRecord[5] == 76) 
				{
					if (scanRecord[6] == 0) 
					{
						if (scanRecord[7] == 2)
						{
							BeaconScanner.addOrUpdateBeacon(s, device, rssi, scanRecord);
						}
					}
				}
			}
		} 
		catch (Exception e) 
		{
			// Errors are caught and logged so they never leave the scan callback.
			Timber.e("Problem adding beacon device (old API).");
		}
	}
	
}
