package app.beacon;

import bluetooth.BluetoothSettings;

import app.workflow.FeatureSettings;

import alarm.ui.AlarmMessages;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * type selects the product: 0 builds a BeaconBatteryTrigger, 1 the AlarmMessages. (The MQTT
 * client's own object graph, which once shared this class, comes from the HiveMQ library.)
 */
public final class BeaconComponentFactory implements Factory {
	
	public final Provider firstProvider;
	public final Provider secondProvider;
	public final int type;
	
	public BeaconComponentFactory(Provider firstProvider, Provider secondProvider, int type) {
		this.type = type;

		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	@Override
	public final Object get() {
		switch (type) {
		case 0:
			return new BeaconBatteryTrigger((Context) firstProvider.get(), (FeatureSettings) secondProvider.get());
		default:
			return new AlarmMessages((BluetoothSettings) firstProvider.get(), (Context) secondProvider.get());
		}
	}
}
