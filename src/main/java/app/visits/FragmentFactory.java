/*
 * Dagger factory that holds one provider per dependency. On each get() it pulls a value from every
 * provider and passes them to a new SyncFragment. The fields are set once in the constructor and
 * only read afterwards. get() repeats SyncFragment's parameter order argument for argument.
 */
package app.visits;

import dagger.internal.Factory;
import app.navigation.AlarmInteractor;
import app.permission.VisitNavigator;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.workflow.RepositoryHolder;
import app.workflow.ScheduleUpdatesFetcher;
import javax.inject.Provider;
import presentation.ScheduleUpdatesPresenter;
import se.dravavia.tesapp.data.DataManager;

public final class FragmentFactory implements Factory
{
	/**
	 * Supplies the VisitDependencies that becomes SyncFragment's first constructor argument.
	 */
	public final Provider<VisitDependencies> planningProvider;

	public final Provider<VisitNavigator> dradaTixProvider;

	public final Provider<AlarmInteractor> eventBusProvider;

	public final Provider<PermissionChecker> featureProvider;

	public final Provider<RepositoryHolder> sessionProvider;

	/**
	 * Supplies the VisitApprover, such as VisitApprovalManager, which holds the approval state and
	 * the selected visits.
	 */
	public final Provider<VisitApprover> approverProvider;

	public final Provider<FeatureSettings> featureSetProvider;

	public final Provider<ScheduleUpdatesPresenter> threadProvider;

	public final Provider<ScheduleUpdatesFetcher> settingsProvider;

	public final Provider<AppPreferences> sessionStoreProvider;

	public final Provider<DataManager> dataManagerProvider;

	/**
	 * Stores each provider as given and resolves nothing here, so no provider is called until
	 * get() runs.
	 */
	public FragmentFactory(Provider<VisitDependencies> planningProvider,
	                       Provider<VisitNavigator> dradaTixProvider,
	                       Provider<AlarmInteractor> eventBusProvider,
	                       Provider<PermissionChecker> featureProvider,
	                       Provider<RepositoryHolder> sessionProvider,
	                       Provider<VisitApprover> approverProvider,
	                       Provider<FeatureSettings> featureSetProvider,
	                       Provider<ScheduleUpdatesPresenter> threadProvider,
	                       Provider<ScheduleUpdatesFetcher> settingsProvider,
	                       Provider<AppPreferences> sessionStoreProvider,
	                       Provider<DataManager> dataManagerProvider)
	{
		this.planningProvider = planningProvider;
		this.dradaTixProvider = dradaTixProvider;
		this.eventBusProvider = eventBusProvider;
		this.featureProvider = featureProvider;
		this.sessionProvider = sessionProvider;
		this.approverProvider = approverProvider;
		this.featureSetProvider = featureSetProvider;
		this.threadProvider = threadProvider;
		this.settingsProvider = settingsProvider;
		this.sessionStoreProvider = sessionStoreProvider;
		this.dataManagerProvider = dataManagerProvider;
	}

	/**
	 * Returns a new SyncFragment on every call and calls each of the eleven providers once per
	 * call, in field order. Whether fragments share dependencies depends on what the providers
	 * return.
	 */
	@Override
	public final Object get()
	{
		return new SyncFragment(planningProvider.get(),
		                        dradaTixProvider.get(),
		                        eventBusProvider.get(),
		                        featureProvider.get(),
		                        sessionProvider.get(),
		                        approverProvider.get(),
		                        featureSetProvider.get(),
		                        threadProvider.get(),
		                        settingsProvider.get(),
		                        sessionStoreProvider.get(),
		                        dataManagerProvider.get());
	}
}
