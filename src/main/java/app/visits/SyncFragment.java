/*
 * Presenter for the sync task list. loadVisits only starts the planning-data load; unlike
 * PlanningFragment, it fetches no schedule updates and keeps no subscription of its own.
 * prepareLoad shows the empty schedule before queuing DoneVisitListener, and onLoaded always shows
 * the no-tasks-to-sync label.
 */
package app.visits;

import alarms.ScheduleView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.sync.TaskListener;
import app.navigation.AlarmInteractor;
import app.permission.VisitNavigator;
import app.view.ObjectSearchView;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.workflow.RepositoryHolder;
import app.workflow.ScheduleUpdatesFetcher;


import presentation.ScheduleUpdatesPresenter;


import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;

public final class SyncFragment extends BasePresenter<ScheduleView> implements ObjectSearchView
{

	public SyncFragment(VisitDependencies settingsFragment,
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
	public final void loadVisits()
	{
		Completable completable;
		// Takes the same taskRepository lock that PlanningFragment uses, so the two do not call
		// the repository at the same time.
		synchronized (taskRepository)
		{
			completable = taskRepository.repository.loadPlanningData().ignoreElements();
		}
		// the load completes on the app's worker threads; its observer updates the view on the main thread
		completable.observeOn(AndroidSchedulers.mainThread())
		           .subscribe(new CompletionObserver());
	}

	@Override
	public final void onLoaded()
	{
		view.scrollToNow();
		// Unlike PlanningFragment, the label here does not depend on which modules are available.
		view.showCount(R.string.no_tasks_to_sync);
	}

	@Override
	public final void prepareLoad()
	{
		// The empty schedule is shown first, so the view is cleared before the listener does its
		// realm work.
		view.showScheduleEmpty();
		dataManager.doWithRealm(new DoneVisitListener(this));
	}
}
