package app.beacon;

import app.config.ConfigHolder;


import app.settings.BluetoothSettings;

import app.store.BeaconRepository;
import app.store.BeaconStore;

import app.workflow.FeatureSettings;

import alarm.ui.AlarmMessages;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/**
 * type selects the product: 0 builds a BeaconBatteryTrigger, 1 builds AlarmMessages, and any other
 * value builds a BeaconRepository.
 */
public final class BeaconComponentFactory implements Provider {
	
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
		case 1:
			return new AlarmMessages((BluetoothSettings) firstProvider.get(), (Context) secondProvider.get());
		default:
			// For this branch, firstProvider must be an InstanceFactory and secondProvider a
			// Provider. Otherwise the casts throw ClassCastException.
			ConfigHolder configHolder = (ConfigHolder)((InstanceFactory) firstProvider).get();
			BeaconStore store = (BeaconStore) ((Provider) secondProvider).get();
			return new BeaconRepository(configHolder, store);
		}
	}
}
