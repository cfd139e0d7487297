package presentation;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.emergency.NotificationHelper;
import app.power.WakeLockManager;
import app.sync.RemoteDataSyncer;
import app.view.SearchView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.model.actiondata.scheduleupdated.ScheduleUpdated;
import timber.log.Timber;

/**
 * Presents the results of schedule-update polls. The latest result is kept until a planning
 * screen shows it; a poll that finds changes reloads the planning data and then the open screens.
 */
public final class ScheduleUpdatesPresenter {
    public final WakeLockManager wakeLockManager;
    public final DataManager dataManager;
    public final NotificationHelper notificationHelper;
    public final RemoteDataSyncer remoteDataSyncer;

    private final Set<SearchView> mListeners = new LinkedHashSet<>();
    private ScheduleUpdated mPendingUpdate;

    public ScheduleUpdatesPresenter(WakeLockManager wakeLockManager, DataManager dataManager,
                                    NotificationHelper notificationHelper, RemoteDataSyncer remoteDataSyncer) {
        this.wakeLockManager = wakeLockManager;
        this.dataManager = dataManager;
        this.notificationHelper = notificationHelper;
        this.remoteDataSyncer = remoteDataSyncer;
    }

    public void addListener(SearchView listener) {
        mListeners.add(listener);
    }

    public void removeListener(SearchView listener) {
        mListeners.remove(listener);
    }

    public ScheduleUpdated getPendingUpdate() {
        return mPendingUpdate;
    }

    public void clearPendingUpdate() {
        mPendingUpdate = null;
    }

    /**
     * fromCache is set when a planning screen asks while loading itself; then the result is only
     * kept, since reloading from here would ask again.
     */
    public void present(ScheduleUpdated update, boolean fromCache) {
        mPendingUpdate = update;
        if (fromCache || !update.getUpdated()) {
            return;
        }
        // Loading the planning data also stamps LastScheduleUpdateTime, so the next poll asks
        // for changes after this one.
        remoteDataSyncer.loadPlanningData()
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::reloadListeners, error -> Timber.e(error, "Loading updated schedule failed"));
    }

    private void reloadListeners() {
        for (SearchView listener : new ArrayList<>(mListeners)) {
            listener.showSearch();
        }
    }

    /** On logout nothing of the session's schedule may be shown again. */
    public void cleanUp() {
        mPendingUpdate = null;
        mListeners.clear();
    }
}
