package app.syncing;

import app.status.StatusPresenter;
import app.sync.RemoteDataSyncer;

/**
 * Holds the data syncer for the status presenter binding.
 */
public final class SyncHolder implements StatusPresenter {
    public RemoteDataSyncer syncer;
}
