/*
 * Fragment that shows a colleague's timeline. setAdapter2 fills the inherited collaborators from
 * the service providers. Once the view exists, the colleague id from the arguments is passed to
 * the presenter, which loads and displays that colleague's schedule.
 */
package app.visits

import android.os.Bundle
import android.view.View
import alarms.ScheduleView
import app.di.AppServices
import app.view.ColleagueLoader

class ColleagueFragment : TimelineFragment<ColleagueLoader, ScheduleView>(), ConfirmClickListener {

    override fun setAdapter2(services: AppServices) {
        val parent = services.parent
        tesManager = parent.connectivityProvider.get()
        notifier = parent.scannerProvider.get()
        analyticsHelper = parent.userProvider.get()
        tracker = parent.notifier.get()
        viewPresenter = services.statisticsProvider.get() as ColleagueLoader
        alarmPrefs = parent.connectivityProvider.get()
        dataManager = parent.dataManagerProvider.get()
        alarmHelper = parent.errorReporterProvider.get()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // If the argument is missing, no colleague is loaded.
        arguments?.getString("ARG_COLLEAGUE_ID")?.let {
            viewPresenter.loadColleague(it)
        }
    }
}
