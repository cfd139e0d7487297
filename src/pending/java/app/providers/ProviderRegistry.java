/*
 * Builds three shared schedulers through SchedulerHooks when the class is first initialized, each
 * from a Callable that returns a store singleton; a fourth scheduler, built from the ServiceHolder
 * loader, is created and its result discarded. The build value is read between the second and
 * third schedulers but is not used.
 */
package app.providers;

import hooks.SchedulerHooks;

import operations.Scheduler;

import java.util.concurrent.Callable;

import stores.BuildConfig;
import stores.ServiceLocator;

public final class ProviderRegistry {
    public static final Scheduler firstProvider;
    public static final Scheduler secondProvider;
    public static final Scheduler thirdProvider;

    static {
        SchedulerHooks.createScheduler(new DeviceInfoLoader());
        firstProvider = SchedulerHooks.createScheduler(new AlarmSettingsLoader());
        secondProvider = SchedulerHooks.createScheduler(new NfcLoader());
        int buildValue = BuildConfig.value;
        thirdProvider = SchedulerHooks.createScheduler(new TagReaderLoader());
    }

    public static final class AlarmSettingsLoader implements Callable {
        @Override
        public final Object call() throws Exception {
            return BeaconHolder.INSTANCE;
        }
    }

    public static final class DeviceInfoLoader implements Callable {
        @Override
        public final Object call() throws Exception {
            return ServiceHolder.INSTANCE;
        }
    }

    public static final class TagReaderLoader implements Callable {
        @Override
        public final Object call() throws Exception {
            return EventHub.INSTANCE;
        }
    }

    public static final class NfcLoader implements Callable {
        @Override
        public final Object call() throws Exception {
            return DataStore.INSTANCE;
        }
    }

    /**
     * Each INSTANCE lives in its own holder class, so its store is constructed only when that
     * holder is first accessed, which happens when the matching loader's call runs.
     */
    public static final class EventHub {
        public static final stores.EventStore INSTANCE = new stores.EventStore();
    }

    public static final class DataStore {
        public static final stores.DataStoreModel INSTANCE = new stores.DataStoreModel();
    }

    public static final class BeaconHolder {
        public static final stores.BeaconStore INSTANCE = new stores.BeaconStore();
    }

    public static final class ServiceHolder {
        public static final ServiceLocator INSTANCE = new ServiceLocator();
    }
}
