/*
 * Fragment for one patient's timeline. setAdapter2 fills the inherited collaborators from the
 * service providers. After the view is created, the patient id from the arguments is passed to the
 * presenter, which fetches and shows that patient's schedule.
 */
package app.visits

import android.os.Bundle
import android.view.View
import alarms.ScheduleView
import app.di.AppServices
import app.view.PatientLoader

class PatientFragment : TimelineFragment<PatientLoader, ScheduleView>(), ConfirmClickListener {

    /**
     * The presenter cast throws ClassCastException unless reportStoreProvider yields a
     * PatientLoader.
     */
    override fun setAdapter2(services: AppServices) {
        val parent = services.parent
        tesManager = parent.connectivityProvider.get()
        notifier = parent.scannerProvider.get()
        analyticsHelper = parent.userProvider.get()
        tracker = parent.notifier.get()
        viewPresenter = services.reportStoreProvider.get() as PatientLoader
        alarmPrefs = parent.connectivityProvider.get()
        dataManager = parent.dataManagerProvider.get()
        alarmHelper = parent.errorReporterProvider.get()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // If the argument is missing, no patient is loaded.
        arguments?.getString("ARG_PATIENT_ID")?.let {
            viewPresenter.loadPatient(it)
        }
    }
}
