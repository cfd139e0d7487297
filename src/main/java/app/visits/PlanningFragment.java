/*
 * Presenter for the planning visit list. loadVisits starts a schedule-update fetch and a
 * planning-data load, and also a DradaTix load for the alarm departments when the DisplayDradaTix
 * feature is on and the missed-alarm dialog has not been shown. All results are observed on the
 * Android main thread. close() disposes the schedule-update subscription, and onLoaded picks the
 * count label from the available modules.
 */
package app.visits;

import alarms.ScheduleView;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.navigation.AlarmInteractor;
import app.permission.VisitNavigator;
import app.view.ObjectListView;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.workflow.RepositoryHolder;
import app.workflow.ScheduleUpdatesFetcher;

import java.util.ArrayList;

import listeners.PlanningListener;


import presentation.ScheduleUpdatesPresenter;


import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.ScheduleCallbacks;
import se.dravavia.tesapp.tesrest.ServerCallbacks;

import ui.persons.ActionCallback;



public final class PlanningFragment extends BasePresenter<ScheduleView> implements ObjectListView
{

	/**
	 * Holds the schedule-update subscription from the latest loadVisits so that close() can
	 * dispose it. It is null until the first load.
	 */
	public Disposable alarmSubscription;

	public PlanningFragment(VisitDependencies settingsFragment,
	                        VisitNavigator visitNavigator,
	                        AlarmInteractor eventBus,
	                        PermissionChecker featureController,
	                        RepositoryHolder taskRepository,
	                        VisitApprover visitApprover,
	                        FeatureSettings featureSettings,
	                        ScheduleUpdatesPresenter timeRepo,
	                        ScheduleUpdatesFetcher scheduleRepo,
	                        AppPreferences sessionStore,
	                        DataManager dataManager)
	{
		super(settingsFragment,
		      visitNavigator,
		      eventBus,
		      featureController,
		      taskRepository,
		      visitApprover,
		      featureSettings,
		      timeRepo,
		      scheduleRepo,
		      sessionStore,
		      dataManager);
	}

	@Override
	public final void close()
	{
		super.close();
		// Skips a subscription that is already disposed, so the field is set to null only when
		// this call disposes it.
		if (alarmSubscription != null && !alarmSubscription.isDisposed())
		{
			alarmSubscription.dispose();
			alarmSubscription = null;
		}
	}

	@Override
	public final void loadVisits()
	{

		Single scheduleUpdates = timeRepo.fetchScheduleUpdates(true)
		                                 .observeOn(AndroidSchedulers.mainThread());
		Disposable observer = scheduleUpdates.subscribe(new ScheduleCallbacks(8),
		                                                   new ServerCallbacks(6));
		alarmSubscription = observer;

		Completable completable;
		// The load is obtained while holding the taskRepository lock, which SyncFragment also
		// takes, so the two presenters do not call the repository at the same time. Only obtaining
		// the Completable is locked, not the loading itself.
		synchronized (taskRepository)
		{
			completable = taskRepository.repository.loadPlanningData().ignoreElements();
		}
		// the load completes on the app's worker threads; its observer updates the view on the main thread
		completable.observeOn(AndroidSchedulers.mainThread())
		           .subscribe(new CompletionObserver());

		if (alarmStore.dm80Features.contains(Dm80Feature.DisplayDradaTix) && !settings
				.isMissedAlarmDialogShown())
		{
			ArrayList alarmDepartmentIds = settings.getAlarmDepartmentIds();
			Completable dradaTix;
			synchronized (taskRepository)
			{
				dradaTix = taskRepository.repository.loadDradaTix(alarmDepartmentIds);
			}
			// onErrorComplete swallows errors from the DradaTix load. A failure therefore reaches
			// no error handler and skips the ActionCallback, which runs only on a successful
			// completion.
			dradaTix.observeOn(AndroidSchedulers.mainThread())
			            .doOnComplete(new ActionCallback(this, 2))
			            .onErrorComplete()
			            .subscribe();
		}
	}

	@Override
	public final void onLoaded()
	{
		view.scrollToNow();

		// Planning takes precedence: with both modules the label is the times plural, and with
		// neither module no count is shown.
		if (scheduleRepo.isModuleAvailable(Module.Planning))
		{
			view.showCount(R.string.total_times_plural);
		}
		else if (scheduleRepo.hasModule(Module.ActionReg))
		{
			view.showCount(R.string.total_visits_plural);
		}
	}

	@Override
	public final void prepareLoad()
	{
		// Passes PlanningListener whether the SeparateDoneVisit feature is on, and runs the
		// listener through dataManager's realm access.
		dataManager.doWithRealm(new PlanningListener(this, alarmStore.dm80Features.contains(Dm80Feature.SeparateDoneVisit)));
	}
}
