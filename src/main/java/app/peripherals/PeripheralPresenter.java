/*
 * Coordinates the peripheral screen between the server, the local Realm data and the fragment.
 * Attaching a view shows the filter choices and starts a server fetch of peripherals. When that
 * fetch completes, refreshPersons reads the stored persons and hands them to the view with a sort
 * flag. The filter type and the current LoadObserver are shared across calls, and attachView and
 * hidePeripherals dispose a running load before starting another. Toggling a switch sends an
 * activate or deactivate action and updates the local record straight away.
 */
package app.peripherals;

import alarms.BaseView;
import alarms.PersonSearchView;
import alarms.RefreshableView;

import app.sync.ActionSender;
import app.sync.ResultListener;
import app.sync.RemoteDataSyncer;

import app.tasks.CallbackAdapter;

import app.view.PeripheralView;

import app.workflow.FeatureSettings;

import filter.FilterOption;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetPeripheralsAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PeripheralActivateAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PeripheralDeactivateAction;
import se.dravavia.tesapp.tesrest.model.actiondata.peripherals.PeripheralSentData;

public final class PeripheralPresenter implements PeripheralView {
    public final DataManager dataManager;
    public final FeatureSettings features;
    public final ActionSender peripheralRepository;
    public final RemoteDataSyncer personRepository;

    public PersonSearchView view;
    public LoadObserver loadObserver;
    /**
     * Starts as ALL. Only showPeripheralItem changes it, and that call re-reads local data at once
     * without a server fetch.
     */
    public FilterOption.FilterType filter = FilterOption.FilterType.ALL;

    public PeripheralPresenter(DataManager dataManager, FeatureSettings features, ActionSender peripheralRepository, RemoteDataSyncer personRepository) {
        this.dataManager = dataManager;
        this.features = features;
        this.peripheralRepository = peripheralRepository;
        this.personRepository = personRepository;
    }

    /**
     * Returns a new list on each call, with three options in a fixed order (ALL, DEACTIVATED,
     * ACTIVATED), each carrying its label resource.
     */
    public static ArrayList<FilterOption> createFilterOptions() {
        ArrayList<FilterOption> filterOptionArrayList = new ArrayList<>();

        filterOptionArrayList.add(new FilterOption(FilterOption.FilterType.ALL, 2131952006));
        filterOptionArrayList.add(new FilterOption(FilterOption.FilterType.DEACTIVATED, 2131952008));
        filterOptionArrayList.add(new FilterOption(FilterOption.FilterType.ACTIVATED, 2131952005));

        return filterOptionArrayList;
    }

    @Override
    public final void showPeripheralItem(FilterOption.FilterType type) {
        filter = type;
        refreshPersons();
    }

    @Override
    public final void attachView(alarms.BaseView baseView) {
        this.view = (PersonSearchView) baseView;
        this.view.showSearchHistory(createFilterOptions());

        // The view shows its loading state before the first load starts. Any earlier load is
        // disposed first, so its callbacks cannot reach this view.
        this.view.onRefreshRetry();
        if (loadObserver != null) {
            loadObserver.dispose();
        }

        loadPersons(true);
    }

    @Override
    public final void hidePeripherals() {
        if (loadObserver != null) {
            loadObserver.dispose();
        }

        view.showSearchHistory(createFilterOptions());
        // This is a non-initial load, so a failure is reported with onRefreshCancel instead of
        // onRefreshStart.
        loadPersons(false);
    }

    @Override
    public final void showContent() {
        refreshPersons();
        view.showRefreshIndicator();
    }

    @Override
    public final void showError() {
        // With the view dropped, the LoadObserver callbacks skip all view updates, because both
        // check for null first.
        view = null;
    }

    @Override
    public final void close() {
        if (loadObserver != null) {
            loadObserver.dispose();
        }
    }

    @Override
    public final void setPeripheralState(Peripheral peripheral, boolean activated) {
        String personId = peripheral.getPersonId();
        String deviceId = peripheral.getAlarmCode();

        ActionSender sender = peripheralRepository;
        PeripheralSentData data = new PeripheralSentData(personId, deviceId);
        SharedPrefObject sharedPrefs = sender.sharedPrefs;
        ServerHandler serverHandler = sender.actionHandler;
        // Both branches build the same PeripheralSentData from the person id and the alarm code,
        // and send it with the stored DEPARTMENT_GUID string. Only the action class differs.
        if (!activated) {
            PeripheralDeactivateAction action = new PeripheralDeactivateAction();
            action.setPeripheralsSentData(data);
            serverHandler.addAction(action, sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID"));
        } else {
            PeripheralActivateAction action = new PeripheralActivateAction();
            action.setPeripheralsSentData(data);
            serverHandler.addAction(action, sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID"));
        }

        // The local record changes right after the action is handed over, without waiting for a
        // server reply, so the list shows the new state at once.
        dataManager.updatePeripheral(peripheral, activated);
    }

    public final void loadPersons(boolean initialLoad) {
        // This replaces the field without disposing the old observer; attachView and
        // hidePeripherals dispose it before calling here.
        loadObserver = new LoadObserver(initialLoad);

        // Fetch the peripherals from the server and report back on the main thread.
        RemoteDataSyncer syncer = personRepository;
        ArrayList data = syncer.preferences.getAlarmDepartmentIds();
        GetPeripheralsAction action = new GetPeripheralsAction();
        Observable request = syncer.serverHandler.addAction(action, null, false);
        // The callback gets the syncer and the alarm department ids, and it runs on each item the
        // request emits before those items are dropped.
        CallbackAdapter callback = new CallbackAdapter(11, syncer, data);
        // Fails fast if addAction returned no Observable.
        Objects.requireNonNull(request);
        Observable peek = request.doOnNext(callback);

        // ignoreElements leaves only completion or error. These reach loadObserver on the main
        // thread, so it may touch views.
        peek.ignoreElements()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loadObserver);
    }

    public final class LoadObserver implements CompletableObserver, Disposable {
        /**
         * Null until onSubscribe. Until then, dispose has nothing to cancel and isDisposed reports
         * true.
         */
        public Disposable disposable;
        public final boolean initialLoad;

        public LoadObserver(boolean initialLoad) {
            this.initialLoad = initialLoad;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public final void onComplete() {
            if (view == null) {
                return;
            }
            view.onRefreshDone();
            view.hideRefreshIndicator();
            if (!initialLoad) {
                view.onRefreshError();
            }
            // After a successful fetch the stored data is read again, so the view receives the new
            // peripherals.
            refreshPersons();
        }

        /**
         * The error is logged. An initial load reports it with onRefreshStart and a later load
         * with onRefreshCancel, and all view calls are skipped when the view is detached.
         */
        @Override
        public final void onError(Throwable e) {
            Timber.e(e);
            RefreshableView refreshableView = view;
            if (refreshableView != null) {
                refreshableView.onRefreshDone();
                view.hideRefreshIndicator();

                if (!initialLoad) {
                    view.onRefreshCancel();
                } else {
                    view.onRefreshStart();
                }
            }
        }

        @Override public final void dispose() {
            if (disposable != null) {
                disposable.dispose();
            }
        }

        @Override public final boolean isDisposed() {
            return disposable != null ? disposable.isDisposed() : true;
        }
    }

    public final void refreshPersons() {
        // The OrderCustomersByLastName feature sets the flag passed to the view. PersonAdapter
        // uses that flag to take initials from the last name and first name instead of the full
        // name.
        boolean shouldSortByFirstAndLastName = features.dm80Features.contains(Dm80Feature.OrderCustomersByLastName);
        PersonSearchView searchView = view;
        ResultListener query = new ResultListener(27, this);
        searchView.showSearchResults((RealmResults) dataManager.readValueFromRealm(query), shouldSortByFirstAndLastName);
    }
}
