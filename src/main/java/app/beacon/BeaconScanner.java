package app.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;

import se.dravavia.tesapp.background.services.BeaconService;
import se.dravavia.tesapp.background.services.BeaconService.LocalBinder;
import se.dravavia.tesapp.tesrest.MultiFunction;
import timber.log.Timber;


public final class BeaconScanner 
{
	
	public BeaconService service;
	
	public LocalBinder binder;
	public LeScanListener scanCallback;
	
	public Handler clearHandler;
	public Handler rescheduleHandler;
	public Handler rangeHandler;
	
	public ClearVisibleTask clearTask;
	public RescheduleTask rescheduleTask;
	public BeaconRangeUpdater rangeTask;
	
	public ArrayList<BeaconReading> visibleBeacons;
	public ArrayList<BeaconReading> scannedBeacons;
	public Callback callback;

	/** The service's own callback; BeaconService hands in its ScanCallback. */
	public interface Callback {
	}

	/** Scans for the service it is created by and publishes what it hears into its beacons. */
	public BeaconScanner(BeaconService service) {
		this.service = service;
		this.binder = (LocalBinder) service.binder;
		this.scanCallback = new LeScanListener(this);
		this.clearHandler = new Handler();
		this.rescheduleHandler = new Handler();
		this.rangeHandler = new Handler();
		this.clearTask = new ClearVisibleTask(this);
		this.rescheduleTask = new RescheduleTask(this);
		this.rangeTask = new BeaconRangeUpdater(this);
		this.visibleBeacons = new ArrayList<>();
		this.scannedBeacons = new ArrayList<>();
	}

	/**
	 * Records one scan result. A known device (same address) gets new rssi, advertisement,
	 * timestamp and distance. An unknown device is added to both the scanned and visible lists.
	 */
	public static void addOrUpdateBeacon(BeaconScanner scanner, BluetoothDevice device, int rssi, byte[] scanRecord) 
	{
		ValueBuffer buff = null;
		
		BeaconReading beaconReading = new BeaconReading();
		buff = new ValueBuffer(0);
		beaconReading.history = buff;
		beaconReading.device = device;
		beaconReading.rssi = rssi;
		beaconReading.advertisement = scanRecord;
		beaconReading.timestamp = System.currentTimeMillis();
		
		double distance = beaconReading.estimateDistance();
		
		ValueBuffer buffer = beaconReading.history;
		int size = buffer.size;
		// Ring slot: the distance goes to slot size % 3, so the fourth reading (size 3) overwrites
		// slot 0.
		int idx = size % 3;
		Double temp = Double.valueOf(distance);
		double primitiveTemp = temp;
		
		double[] valueBuffer = ((double[]) buffer.storage);
		valueBuffer[idx] = primitiveTemp;
		
		buffer.size = size + 1;
		
		ArrayList scanned = scanner.scannedBeacons;
		
		// contains and indexOf match on device address through BeaconReading.equals.
		if (scanned.contains(beaconReading)) 
		{
			BeaconReading reading = (BeaconReading) scanned
					.get(scanned.indexOf(beaconReading));
			reading.rssi = beaconReading.rssi;
			reading.advertisement = beaconReading.advertisement;
			reading.timestamp = System.currentTimeMillis();
			
			double distance2 = reading.estimateDistance();
			ValueBuffer readingBuffer = reading.history;
			int size2 = readingBuffer.size;
			int idx2 = size2 % 3;
			
			Double tempDouble2 = Double.valueOf(distance2);
			double primitiveTemp2 = tempDouble2;
			
			double[] doubles = (double[]) readingBuffer.storage;
			doubles[idx2] = primitiveTemp2;
			
			readingBuffer.size = size2 + 1;
			if (!scanner.visibleBeacons.contains(reading)) {
				scanner.visibleBeacons.add(reading);
			}
		} 
		else 
		{
			scanned.add(beaconReading);
			scanner.visibleBeacons.add(beaconReading);
		}
	}
	
	public final void startScan2() throws Exception {
		Timber.i(MultiFunction.appendNumberAndText(
				new StringBuilder("startScan() for Build.VERSION.SDK_INT="),
				Build.VERSION.SDK_INT, " FORCE_OLD_BT_API=true"));

		Context ctx = this.service;

		PackageManager manager = ctx.getPackageManager();
		boolean hasFeature = manager
				.hasSystemFeature("android.hardware.bluetooth_le");
		// Throws when the device has no BLE or Bluetooth is off. In both cases no scan starts and
		// no task is posted.
		if (!hasFeature) {
			throw new Exception("BluetoothIsNotSupport");
		}

		BluetoothManager btManager = (BluetoothManager) ctx.getSystemService("bluetooth");
		BluetoothAdapter adapter = btManager.getAdapter();
		if (!adapter.isEnabled()) {
			throw new Exception("BluetoothIsNotEnabled");
		}

		// Stops any running scan and removes pending tasks first, so each of the three loops is
		// posted only once.
		stopScan2();
		
		adapter = BluetoothAdapter.getDefaultAdapter();
		adapter.startLeScan(this.scanCallback);
		
		// Each task reposts itself every 1000 ms until stopScan2 removes it.
		clearHandler.post(clearTask);
		rescheduleHandler.post(rescheduleTask);
		rangeHandler.post(rangeTask);
	}

	public final void stopScan2() 
	{
		Timber.i(MultiFunction.appendNumberAndText(
			new StringBuilder("stopScan() for Build.VERSION.SDK_INT="),
			Build.VERSION.SDK_INT,
			" FORCE_OLD_BT_API=true"));
		
		Context ctx = this.service;
		BluetoothManager btManager = (BluetoothManager) ctx.getSystemService("bluetooth");
		BluetoothAdapter adapter = btManager.getAdapter();
		
		LeScanListener callback = scanCallback;
		if (callback != null) {
			if (adapter != null) {
				// Only stops a scan when there is both a callback and an adapter.
				adapter.stopLeScan(scanCallback);
			}
		}

		// Removing the callbacks ends the self-rescheduling loops.
		clearHandler.removeCallbacks(clearTask);
		rescheduleHandler.removeCallbacks(rescheduleTask);
		rangeHandler.removeCallbacks(rangeTask);
	
	}
}
