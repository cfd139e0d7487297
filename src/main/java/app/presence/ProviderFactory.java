/*
 * One Provider class that builds several different objects, chosen by the integer id fixed at
 * construction. Each get() calls the delegate exactly once. It then wraps that value in a newly
 * created object (presenter, sync holder, connection, feature settings, repository holder), looks
 * up a system service from it, or returns it unchanged. Nothing is cached between calls, and the
 * delegate's value must have the type its id expects.
 */
package app.presence;

import javax.inject.Provider;
import app.sync.RemoteDataSyncer;
import app.syncing.SyncHolder;
import app.workflow.FeatureSettings;
import app.workflow.RepositoryHolder;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Preconditions;

import se.dravavia.tesapp.data.DataManager;

import app.lorvorio.ble.LorvoRioConnection;

public final class ProviderFactory implements Provider {

    public final Provider delegate;
    public final int providerId;

    public ProviderFactory(Provider delegate, int id) {
        this.providerId = id;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Example: id 0 with a delegate yielding a DataManager returns a new
        // PresenceHistoryPresenter holding it, while a delegate of another type throws
        // ClassCastException at the cast.
        switch (providerId) {
            case 0:

                DataManager dataManager = (DataManager) delegate.get();
                PresenceHistoryPresenter historyPresenter = new PresenceHistoryPresenter();
                // Assigned here because the presenter's attachView reads dataManager straight
                // away.
                historyPresenter.dataManager = dataManager;
                return historyPresenter;
            case 1:

                RemoteDataSyncer albumSyncer = (RemoteDataSyncer) delegate.get();
                SyncHolder syncHolder = new SyncHolder();
                syncHolder.syncer = albumSyncer;
                return syncHolder;
            case 2:

                Context context = (Context) delegate.get();
                return new LorvoRioConnection(context);
            case 3:
                Context context1 = (Context) delegate.get();
                // getSystemService may return null; the Dagger check turns that into a
                // NullPointerException instead of handing null to a non-nullable binding.
                TelephonyManager telephonyManager = (TelephonyManager) context1.getSystemService(Context.TELEPHONY_SERVICE);
                Preconditions.checkNotNullFromProvides(telephonyManager);
                return telephonyManager;
            case 5:

                FeatureSettings featureSettings = new FeatureSettings();
                featureSettings.dataManager = (DataManager) delegate.get();
                return featureSettings;
            case 6:
                RemoteDataSyncer dataSyncer = (RemoteDataSyncer) delegate.get();
                return new RepositoryHolder(dataSyncer);
        }
        // Other ids (4, which nothing binds, and those past 6) return the delegate's value
        // unchanged.
        return delegate.get();
    }
}
