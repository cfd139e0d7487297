package app.visits

import android.os.Bundle
import android.view.View
import alarms.AlarmPresenterListener
import app.view.ColleagueLoader

/**
 * Screen for one colleague's timeline. The colleague to show comes from the "ARG_COLLEAGUE_ID"
 * argument.
 */
class ColleagueFragment : ValidationController<ColleagueLoader, AlarmPresenterListener>(), AlarmPresenterListener {

    /**
     * The presenter cast throws ClassCastException unless statisticsProvider yields a
     * ColleagueLoader.
     */
    override fun setAdapter2(services: AppServices) {
        val parent = services.parent
        navigator = parent.navigatorProvider.get()
        session = parent.sessionProvider.get()
        permissionChecker = parent.permissionCheckerProvider.get()
        alarmInteractor = parent.alarmInteractorProvider.get()
        viewPresenter = services.statisticsProvider.get() as ColleagueLoader
        visitNavigator = parent.navigatorProvider.get()
        dataManager = parent.dataManagerProvider.get()
        preferences = parent.preferencesProvider.get()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without the argument nothing is requested and the list stays hidden.
        arguments?.getString("ARG_COLLEAGUE_ID")?.let {
            viewPresenter.loadColleague(it)
        }
    }
}
