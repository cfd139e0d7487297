/*
 * Presenter that fetches one patient's schedule from the server for a window around the current
 * date, converts it to sorted timeline events and shows them. loadPatient resolves the person
 * through the data manager and then triggers loadVisits. attachView also calls loadVisits, which
 * does nothing until a person is set.
 */
package app.visits

import timeline.TimelineEvent
import alarms.ScheduleView
import app.navigation.AlarmInteractor
import app.view.PatientLoader
import app.workflow.FeatureSettings
import app.workflow.PermissionChecker
import app.workflow.RepositoryHolder
import app.workflow.ScheduleUpdatesFetcher
import presentation.ScheduleUpdatesPresenter
import app.wiring.AppPreferences
import app.permission.VisitNavigator
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetPatientScheduleAction
import java.util.Date
import app.tasks.DateUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.internal.functions.Functions

class PatientPresenter(
    dependencies: VisitDependencies,
    navigator: VisitNavigator,
    alarmInteractor: AlarmInteractor,
    permissionChecker: PermissionChecker,
    repositoryHolder: RepositoryHolder,
    visitApprover: VisitApprover,
    featureSettings: FeatureSettings,
    scheduleUpdatesPresenter: ScheduleUpdatesPresenter,
    scheduleUpdatesFetcher: ScheduleUpdatesFetcher,
    preferences: AppPreferences,
    dataManager: DataManager
) :
    BasePresenter<ScheduleView>(dependencies, navigator, alarmInteractor, permissionChecker, repositoryHolder, visitApprover, featureSettings, scheduleUpdatesPresenter, scheduleUpdatesFetcher, preferences, dataManager), PatientLoader {
    /**
     * Null until loadPatient runs; loadVisits returns early while it is null.
     */
    var personIdentifier: PersonIdentifier? = null

    override fun attachView(view: alarms.BaseView) {
        this.view = view as ScheduleView
        view.hideEntries()
        loadPending = true
        loadVisits()
    }

    override fun loadPatient(patientId: String) {
        personIdentifier = router.dataManager.getPerson(patientId)
        // The safe call lets loadPatient run before a view is attached, in which case the title is
        // not shown.
        view?.showTitle(personIdentifier?.name)
        loadVisits()
    }

    override fun loadVisits() {
        val identifier = personIdentifier ?: return
        val identifierString = identifier.identifier
        val now = Date()
        // The window starts 8 days before now and ends 12 days after, so it reaches less far into
        // the past than the colleague timeline.
        val startDate = DateUtil.addDays(now, -8)
        val endDate = DateUtil.addDays(now, 12)
        val remoteSyncer = taskRepository.repository
        val action = GetPatientScheduleAction(identifierString, startDate, endDate)
        val departmentGuid = remoteSyncer.preferences.getStringOrEmpty("DEPARTMENT_GUID")
        val patientSchedule = remoteSyncer.serverHandler.addAction(action, departmentGuid)
        // Conversion and sorting run before observeOn, on whatever thread the server call emits
        // on; only showing the entries moves to the main thread.
        val sortedSchedule = patientSchedule.map(PatientScheduleSorter()::invoke).observeOn(AndroidSchedulers.mainThread())
        // In mode 1, ScheduleMapper passes the list to this presenter's view and returns Unit,
        // which doOnNext discards.
        val showEntries = ScheduleMapper(this, 1)
        sortedSchedule.doOnNext { timelineEvents -> showEntries(timelineEvents) }
            .ignoreElements()
            .subscribe(CompletionObserver())
    }

    override fun prepareLoad() {
        subscriptionRef = Disposables.fromRunnable(Functions.EMPTY_RUNNABLE)
    }

    override fun onLoaded() {
        view.scrollToNow()
        view.showCount(R.string.drawer_home)
    }

    override fun selectResult(timelineEvent: TimelineEvent) {
    }
}
