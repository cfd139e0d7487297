package app.visits;

import app.di.AppComponent;
import app.di.AppServices;
import alarms.ScheduleView;
import app.view.ObjectSearchView;

public class ApprovalFragmentInjector extends TimelineFragment<ObjectSearchView, ScheduleView>
{

	/**
	 * Fills the inherited fields. tesManager and alarmPrefs both come from connectivityProvider.
	 * The view from pairingProvider must be an ObjectSearchView or the cast fails.
	 */
	@Override
	public final void setAdapter2(AppServices settings)
	{
		AppComponent parent = settings.parent;
		tesManager = parent.connectivityProvider.get();
		notifier = parent.scannerProvider.get();
		analyticsHelper = parent.userProvider.get();
		tracker = parent.notifier.get();
		viewPresenter = (ObjectSearchView) settings.pairingProvider.get();
		alarmPrefs = parent.connectivityProvider.get();
		dataManager = parent.dataManagerProvider.get();
		alarmHelper = parent.errorReporterProvider.get();
	}
}
