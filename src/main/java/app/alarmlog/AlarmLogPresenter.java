/*
 * Drives the alarm log screen. setToggled queues a GetAlarmLogAction for the stored department
 * GUID through the syncer's server handler, and showContent subscribes to the data manager's alarm
 * log list as a filtered Flowable. attachView stores the view as a RealmView, showError drops it,
 * and close disposes the subscription kept by showContent.
 */
package app.alarmlog;

import app.callbacks.CallbackAdapter2;

import visit.DispatchCallback;

import alarms.BaseView;

import app.sync.RemoteDataSyncer;

import app.sync.CallbackAdapter;

import app.ui2.MainThreadHandler;

import app.events.RxFunctionDispatcher;

import alarms.RealmView;

import app.view.ToggleView;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetAlarmLogAction;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Presenter that manages the state of the {@link AlarmLogFragment}.
 */
public final class AlarmLogPresenter implements ToggleView {
    public final RemoteDataSyncer actionHandler;
    public final DataManager dataManager;
    public final MainThreadHandler repository;
    public RealmView view;
    public Disposable disposable;

    public AlarmLogPresenter(RemoteDataSyncer actionHandler, MainThreadHandler repository, DataManager dataManager) {
        this.actionHandler = actionHandler;
        this.dataManager = dataManager;
        this.repository = repository;
    }

    @Override
    public final void attachView(BaseView baseView) {
        view = (RealmView) baseView;
    }

    @Override
    public final void setToggled(boolean refresh) {
        // LoadOptions pairs the refresh flag with this presenter and is given to both the success
        // callback and the error callback.
        LoadOptions loadOptions = new LoadOptions(refresh);
        RemoteDataSyncer syncer = this.actionHandler;
        GetAlarmLogAction action = new GetAlarmLogAction();
        String departmentGuid = syncer.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        syncer.serverHandler.addAction(action, departmentGuid, false)
                .subscribe(new DispatchCallback(10, syncer, loadOptions), new CallbackAdapter(0, loadOptions));
    }

    @Override
    public final void showContent() {
        Flowable observable = dataManager.getAlarmLogList().asFlowable();
        RxFunctionDispatcher mapper = new RxFunctionDispatcher(21);
        Flowable mapped = observable.filter(mapper);
        CallbackAdapter2 onNext = new CallbackAdapter2(29, this);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        // Results go to CallbackAdapter2 29 with this presenter. Errors use the shared
        // Functions.ON_ERROR_MISSING handler.
        Disposable observer = mapped.subscribe(onNext, onError);
        // Kept for close(). A second showContent call replaces it, so close() disposes only the
        // newest subscription.
        disposable = observer;
    }

    @Override
    public final void showError() {
        // After this, view stays null until attachView runs again.
        view = null;
    }

    @Override
    public final void close() {
        Disposable disposable = this.disposable;
        // getClass() serves as a null check: close() throws NullPointerException if showContent()
        // has not run.
        disposable.getClass();
        disposable.dispose();
    }

    public final class LoadOptions {
        /**
         * Explicit copy of the enclosing presenter, so callbacks holding the options can reach it.
         */
        public final AlarmLogPresenter owner = AlarmLogPresenter.this;
        public final boolean refresh;

        public LoadOptions(boolean refresh) {
            this.refresh = refresh;
        }
    }

}
