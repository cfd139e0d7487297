/*
 * Presenter that keeps alarm and presence data flowing to a toggle view. attachView stores the
 * view. showContent combines the monitored and assigned alarms with the presence list into one
 * stream, subscribes handlers to it and keeps the resulting Disposable. close disposes that
 * Disposable. showError only drops the view reference, and showConfirm forwards to the navigator.
 */
package app.ui3;

import app.workflow.AlarmHandler;
import app.workflow.PresenceService;
import app.navigation.AlarmInteractor;
import app.view.ConfirmView;
import alarms.BaseView;
import alarms.ToggleView;
import app.sync.TaskListener;
import app.events.LoggingDispatcher;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.MultiFunction;
import se.dravavia.android.network.dtos.AlarmStatus;

public final class AlarmListPresenter implements ConfirmView {

	public final AlarmHandler alarmService;
	public final DataManager dataManager;
	public final AlarmInteractor navigator;
	public final PresenceService presenceService;
	public ToggleView view;
	public Disposable subscription;

	public AlarmListPresenter(DataManager dataManager, AlarmInteractor navigator, AlarmHandler alarmService, PresenceService presenceService) {
		this.dataManager = dataManager;
		this.navigator = navigator;
		this.alarmService = alarmService;
		this.presenceService = presenceService;
	}

	@Override
	public final void showConfirm() {
		// The bar shows while an LSS work shift is ongoing; it leads to that shift.
		navigator.openLssActivity();
	}

	@Override
	public final void attachView(BaseView view) {
		// The cast throws ClassCastException if the view passed in is not a ToggleView.
		this.view = (ToggleView) view;
	}

	@Override
	public final void showContent() {
		// Only these two statuses are requested, so alarms in any other status never reach the
		// combined stream.
		AlarmStatus[] statuses = {AlarmStatus.Monitored, AlarmStatus.Assigned};
		// combineLatest emits nothing until both sources have emitted at least once. After that it
		// emits again whenever either source emits, passing the latest value of each to the
		// combiner.
		Flowable combined = Flowable.combineLatest(alarmService.dataManager.getAlarms(statuses).f(),
				presenceService.dataManager.getPresenceList().f(), new MultiFunction(7));
		TaskListener onNext = new TaskListener(16, this);
		LoggingDispatcher onError = new LoggingDispatcher(9);
		Disposable subscriber = combined.subscribe(onNext, onError);
		// Kept so close() can dispose it. Before showContent runs, close() has nothing to dispose.
		subscription = subscriber;
	}

	@Override
	public final void showError() {
		// Only the view reference is cleared here; the stored subscription keeps running until
		// close is called.
		view = null;
	}

	@Override
	public final void close() {
		Disposable key = this.subscription;
		if (key != null) {
			key.dispose();
		}
	}
}
