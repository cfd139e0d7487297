/*
 * Builds one of four components on demand from two injected providers, with providerId choosing
 * which one each call to get creates. Id 0 yields a WakeLockManager, 1 a DeviceInfo, 2 a
 * PermissionChecker, and any other id, negative ones included, a BluetoothController. Every call
 * creates a new instance. What each provider must supply depends on the id, so the casts in get
 * throw ClassCastException if the wiring hands in other types.
 */
package app.power;

import javax.inject.Provider;

import app.sync.DeviceInfo;
import app.ui2.BluetoothController;
import app.workflow.PermissionChecker;
import app.wiring.AppPreferences;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import bluetooth.BluetoothSettings;

import se.dravavia.tesapp.data.DataManager;

public final class ComponentFactory implements Provider {
    public final int providerId;

    public final Provider contextProvider;
    public final Provider dependencyProvider;


    /**
     * The parameter order here is dependency first, then context, the reverse of the
     * three-argument constructor. This form always builds a DeviceInfo (id 1).
     */
    public ComponentFactory(Provider dependencyProvider, Provider contextProvider) {
        this.providerId = 1;
        this.dependencyProvider = dependencyProvider;
        this.contextProvider = contextProvider;
    }

    public ComponentFactory(Provider contextProvider, Provider dependencyProvider, int providerId) {
        this.providerId = providerId;

        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    // providerId selects which component is built from the two providers
    @Override
    public final Object get() {
        switch (providerId) {
            case 0: {
                Context context = (Context) contextProvider .get();
                PowerManager powerManager = (PowerManager) dependencyProvider.get();

                return new WakeLockManager(context, powerManager);
            }
            case 1: {
                TelephonyManager tm = (TelephonyManager) dependencyProvider.get();
                Context context = (Context) contextProvider.get();
                return new DeviceInfo(context, tm);
            }
            case 2: {
                DataManager dm = (DataManager) contextProvider.get();
                AppPreferences settings = (AppPreferences) dependencyProvider.get();
                // PermissionChecker gets its two collaborators by public field assignment rather
                // than through constructor arguments.
                PermissionChecker checker = new PermissionChecker();
                checker.dataManager = dm;
                checker.preferences = settings;
                return checker;
            }
            default: {
                BluetoothSettings settings = (BluetoothSettings) contextProvider.get(); // Arg 0
                BluetoothAdapter bluetooth = (BluetoothAdapter) dependencyProvider.get(); // Arg 1
                return new BluetoothController(settings, bluetooth);
            }
        }
    }
}
