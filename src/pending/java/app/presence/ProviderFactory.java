package app.presence;

import javax.inject.Provider;
import app.sync.RemoteDataSyncer;
import app.syncing.SyncHolder;
import app.workflow.FeatureSettings;
import app.workflow.IntentHandler;
import app.workflow.RepositoryHolder;

import alerts.ui.BaseActivity;

import android.content.Context;
import android.telephony.TelephonyManager;

import provides.NullGuards;

import se.dravavia.tesapp.data.DataManager;

import storage.JsonBatchStorageHandler;

/**
 * One Provider class serves several bindings: providerId chooses what get() builds from the
 * delegate's value, and most cases make a new object on each call.
 */
public final class ProviderFactory implements Provider {

    public final Provider delegate;
    public final int providerId;

    public ProviderFactory(Provider delegate, int id) {
        this.providerId = id;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Each case casts the delegate's value to the type it needs, so an id paired with the
        // wrong delegate fails with ClassCastException.
        switch (providerId) {
            case 0:

                DataManager dataManager = (DataManager) delegate.get();
                PresenceHistoryPresenter historyPresenter = new PresenceHistoryPresenter();
                historyPresenter.dataManager = dataManager;
                return historyPresenter;
            case 1:

                RemoteDataSyncer albumSyncer = (RemoteDataSyncer) delegate.get();
                SyncHolder syncHolder = new SyncHolder();
                syncHolder.syncer = albumSyncer;
                return syncHolder;
            case 2:

                Context context = (Context) delegate.get();
                return new JsonBatchStorageHandler(context);
            case 3:
                Context context1 = (Context) delegate.get();
                // getSystemService may return null when the device lacks the service; the guard
                // rejects that instead of handing out null.
                TelephonyManager telephonyManager = (TelephonyManager) context1.getSystemService(Context.TELEPHONY_SERVICE);
                NullGuards.checkNotNull(telephonyManager);
                return telephonyManager;
            case 4:

                BaseActivity activity = (BaseActivity) delegate.get();
                return new IntentHandler(activity);
            case 5:

                FeatureSettings featureSettings = new FeatureSettings();
                featureSettings.dataManager = (DataManager) delegate.get();
                return featureSettings;
            case 6:
                RemoteDataSyncer dataSyncer = (RemoteDataSyncer) delegate.get();
                return new RepositoryHolder(dataSyncer);
        }
        // Ids outside 0 to 6 return the delegate's value unchanged.
        return delegate.get();
    }
}
