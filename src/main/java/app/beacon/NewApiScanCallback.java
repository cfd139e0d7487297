package app.beacon;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import timber.log.Timber;


public final class NewApiScanCallback extends ScanCallback
{
    public final BeaconScanner scanner;

	public NewApiScanCallback(BeaconScanner scanner) 
	{
		this.scanner = scanner;
	}

	@Override
	public final void onScanResult(int callbackType, ScanResult result) 
	{
		try 
		{
			BeaconScanner s = this.scanner;
			
			BluetoothDevice device = result.getDevice();
			int rssi = result.getRssi();
			// A result without a scan record throws here and is only logged. Unlike
			// LeScanListener, no byte filter is applied.
			byte[] bytes = result.getScanRecord().getBytes();

			BeaconScanner.addOrUpdateBeacon(s, device, rssi, bytes);
		} 
		catch (Exception e) 
		{
			Timber.e("Problem adding beacon device (new API).");
		}
	}
}
