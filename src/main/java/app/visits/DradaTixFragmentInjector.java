/*
 * Fills the fields inherited from TimelineFragment from the AppComponent providers and takes the
 * view presenter from routeStoreProvider. tesManager and alarmPrefs both come from
 * connectivityProvider.
 */
package app.visits;

import app.di.AppComponent;
import app.di.AppServices;
import alarms.ScheduleView;
import app.view.ObjectListView;

public class DradaTixFragmentInjector extends TimelineFragment<ObjectListView, ScheduleView> {

	@Override
	public final void setAdapter2(AppServices settings) {
		AppComponent parent = settings.parent;

		tesManager = parent.connectivityProvider.get();
		notifier = parent.scannerProvider.get();
		analyticsHelper = parent.userProvider.get();
		tracker = parent.notifier.get();
		// Throws ClassCastException unless routeStoreProvider yields an ObjectListView.
		viewPresenter = (ObjectListView) settings.routeStoreProvider.get();
		alarmPrefs = parent.connectivityProvider.get();
		dataManager = parent.dataManagerProvider.get();
		alarmHelper = parent.errorReporterProvider.get();
	}
}
