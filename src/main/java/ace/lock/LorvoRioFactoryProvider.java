/*
 * Shared dependency-injection factory with two constructors: the first sets id 0 and builds a
 * LorvoRioUpgradeCommunicator, the second sets id 1 and builds a MessageFetcher. The seven
 * provider fields are reused across both cases, so each field's real type depends on id and is
 * fixed only by the casts in get. Changing a constructor's parameter order or a cast must be done
 * for both together.
 */
package ace.lock;

import app.lorvorio.ble.LorvoRioConnection;
import dagger.internal.Factory;
import app.emergency.NotificationHelper;
import app.power.WakeLockManager;
import javax.inject.Provider;
import app.di.AppComponent;
import lorvorio.OperationQueueProvider;
import app.sync.ActionSender;
import app.ui2.MainThreadHandler;
import app.wiring.AppPreferences;
import app.workflow.MessageFetcher;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.tesrest.ServerHandler;

public final class LorvoRioFactoryProvider implements Factory {
    /**
     * Fixed by the constructor used (0 or 1) and read by get to choose the product and the casts.
     */
    public final int id;
    public final Provider contextProvider;
    public final Provider dataManagerProvider;
    public final OperationQueueProvider resultProvider;
    public final Provider cacheProvider;
    public final Provider repoProvider;
    public final Provider serverProvider;
    public final Provider bluetoothProvider;


    /**
     * Sets id 0. In get, each field is cast by its name: context, DataManager, ActionSender from
     * resultProvider, connection from cacheProvider, main-thread handler from repoProvider,
     * preferences from serverProvider, and adapter from bluetoothProvider.
     */
    public LorvoRioFactoryProvider(Provider contextProvider2, Provider dataManagerProvider2, Provider cacheProvider2, Provider repoProvider2, Provider serverProvider2, Provider bluetoothProvider2, OperationQueueProvider resultProvider2) {
        this.id = 0;
        this.contextProvider = contextProvider2;
        this.dataManagerProvider = dataManagerProvider2;
        this.resultProvider = resultProvider2;
        this.cacheProvider = cacheProvider2;
        this.repoProvider = repoProvider2;
        this.serverProvider = serverProvider2;
        this.bluetoothProvider = bluetoothProvider2;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Context context = (Context) this.contextProvider.get();
                DataManager mngr = (DataManager) this.dataManagerProvider.get();
                ActionSender sender = (ActionSender) this.resultProvider.get();
                LorvoRioConnection connection = (LorvoRioConnection) this.cacheProvider.get();
                MainThreadHandler handler = (MainThreadHandler) this.repoProvider.get();
                AppPreferences pref = (AppPreferences) this.serverProvider.get();
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) this.bluetoothProvider.get();
                // The arguments follow the upgrade communicator's constructor order, not the field
                // order.
                return new LorvoRioUpgradeCommunicator(context, mngr, sender, connection, handler, pref, bluetoothAdapter);
            }
            // With id 1 the field names no longer match the contents: contextProvider holds the
            // DataManager, dataManagerProvider the preferences, cacheProvider the RealmFactory,
            // repoProvider the NotificationHelper, and bluetoothProvider the WakeLockManager.
            default: {
                DataManager mngr = (DataManager) this.contextProvider.get();
                ActionSender sender = (ActionSender) this.resultProvider.get();
                AppPreferences pref = (AppPreferences) this.dataManagerProvider.get();
                // serverProvider is cast to AppComponent.ServerHandlerProvider, the type this id's
                // constructor requires for it.
                ServerHandler serverHandler = (ServerHandler) ((AppComponent.ServerHandlerProvider) this.serverProvider).get();
                RealmFactory realmFactory = (RealmFactory) this.cacheProvider.get();
                NotificationHelper notificationHelper = (NotificationHelper) this.repoProvider.get();
                WakeLockManager wakeLockManager = (WakeLockManager) this.bluetoothProvider.get();
                return new MessageFetcher(mngr, sender, pref, serverHandler, realmFactory, notificationHelper, wakeLockManager);
            }
        }
    }

    /**
     * Sets id 1. The parameter order differs from the id 0 constructor; each argument is stored in
     * the field that get reads for MessageFetcher.
     */
    public LorvoRioFactoryProvider(Provider contextProvider2, OperationQueueProvider resultProvider2, Provider dataManagerProvider2, AppComponent.ServerHandlerProvider serverProvider2, Provider cacheProvider2, Provider repoProvider2, Provider bluetoothProvider2) {
        this.id = 1;
        this.contextProvider = contextProvider2;
        this.resultProvider = resultProvider2;
        this.dataManagerProvider = dataManagerProvider2;
        this.serverProvider = serverProvider2;
        this.cacheProvider = cacheProvider2;
        this.repoProvider = repoProvider2;
        this.bluetoothProvider = bluetoothProvider2;
    }

}
