package app.visits;

import app.di.AppComponent;
import app.di.AppServices;
import app.view.ObjectListView;

public class DradaTixFragmentInjector extends ValidationController<ObjectListView, Object> {

	@Override
	public final void setAdapter2(AppServices settings) {
		AppComponent parent = settings.parent;

		tesManager = parent.connectivityProvider.get();
		notifier = parent.scannerProvider.get();
		analyticsHelper = parent.userProvider.get();
		tracker = parent.notifier.get();
		viewPresenter = (ObjectListView) settings.routeStoreProvider.get();
		connectivity = parent.connectivityProvider.get();
		dataManager = parent.dataManagerProvider.get();
		errorReporter = parent.errorReporterProvider.get();
	}
}
