package app.visits

import android.os.Bundle
import android.view.View
import alarms.AlarmSyncListener
import app.view.PatientLoader

/**
 * Screen for one patient's timeline. The patient comes from the "ARG_PATIENT_ID" argument.
 */
class PatientFragment : ValidationController<PatientLoader, AlarmSyncListener>(), AlarmSyncListener {

    /**
     * The presenter cast throws ClassCastException unless errorReporterProvider yields a
     * PatientLoader.
     */
    override fun setAdapter2(services: AppServices) {
        val parent = services.parent
        navigator = parent.navigatorProvider.get()
        session = parent.sessionProvider.get()
        permissionChecker = parent.permissionCheckerProvider.get()
        alarmInteractor = parent.alarmInteractorProvider.get()
        viewPresenter = services.errorReporterProvider.get() as PatientLoader
        visitNavigator = parent.navigatorProvider.get()
        dataManager = parent.dataManagerProvider.get()
        preferences = parent.preferencesProvider.get()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without the argument nothing is requested and the list stays hidden.
        arguments?.getString("ARG_PATIENT_ID")?.let {
            viewPresenter.loadPatient(it)
        }
    }
}
