package app.visits;

import app.di.AppComponent;
import app.di.AppServices;
import app.view.ObjectSearchView;

public class ApprovalFragmentInjector extends ValidationController<ObjectSearchView, Object>
{

	/**
	 * Fills the inherited fields. tesManager and connectivity both come from connectivityProvider.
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
		connectivity = parent.connectivityProvider.get();
		dataManager = parent.dataManagerProvider.get();
		errorReporter = parent.errorReporterProvider.get();
	}
}
