/*
 * Presenter that builds one colleague's timeline from two server calls, one for the schedule and
 * one for the visit history, over a window around the current date. loadColleague looks the
 * colleague up in the local Realm store and then triggers loadVisits. attachView also triggers
 * loadVisits, but it does nothing until a colleague has been found. Both responses are mapped to
 * timeline events on the main thread, zipped into one list and passed to the view.
 */
package app.visits

import timeline.TimelineEvent
import alarms.ScheduleView
import app.navigation.AlarmInteractor
import app.view.ColleagueLoader
import app.workflow.FeatureSettings
import app.workflow.PermissionChecker
import app.workflow.RepositoryHolder
import app.workflow.ScheduleUpdatesFetcher
import presentation.ScheduleUpdatesPresenter
import app.wiring.AppPreferences
import app.permission.VisitNavigator
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.ColleagueInfo
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetColleagueScheduleAction
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetColleagueVisitHistory
import java.util.Date
import app.tasks.DateUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions

class ColleaguePresenter(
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
    BasePresenter<ScheduleView>(dependencies, navigator, alarmInteractor, permissionChecker, repositoryHolder, visitApprover, featureSettings, scheduleUpdatesPresenter, scheduleUpdatesFetcher, preferences, dataManager), ColleagueLoader {
    /**
     * Stays null until loadColleague finds a match; while it is null, loadVisits returns without
     * requesting anything.
     */
    var colleagueInfo: ColleagueInfo? = null

    override fun attachView(view: alarms.BaseView) {
        this.view = view as ScheduleView
        view.hideEntries()
        loadPending = true
        loadVisits()
    }

    override fun loadColleague(str: String) {
        // Takes the first ColleagueInfo whose PersonnelCode equals the given id. With no match
        // colleagueInfo becomes null, so no load starts and the title is shown as null.
        colleagueInfo = dataManager.readValueFromRealm { it.where(ColleagueInfo::class.java).equalTo("PersonnelCode", str).findFirst() }
        loadVisits()
        view.showTitle(colleagueInfo?.name)
    }

    override fun loadVisits() {
        val colleagueInfo = this.colleagueInfo ?: return
        val colleagueCode = colleagueInfo.personnelCode
        val now = Date()
        // The window runs from 12 days before now to 12 days after, and both requests use the same
        // bounds.
        val startDate = DateUtil.addDays(now, -12)
        val endDate = DateUtil.addDays(now, 12)
        val scheduleSyncer = taskRepository.repository
        val scheduleAction = GetColleagueScheduleAction(colleagueCode, startDate, endDate)
        val scheduleDepartment = scheduleSyncer.preferences.getStringOrEmpty("DEPARTMENT_GUID")
        val schedule = scheduleSyncer.serverHandler.addAction(scheduleAction, scheduleDepartment)
            .observeOn(AndroidSchedulers.mainThread())
            .map(ScheduleMapper(this, 0)::invoke)
        val historySyncer = taskRepository.repository
        val historyAction = GetColleagueVisitHistory(colleagueCode, startDate, endDate)
        val historyDepartment = historySyncer.preferences.getStringOrEmpty("DEPARTMENT_GUID")
        val history = historySyncer.serverHandler.addAction(historyAction, historyDepartment)
            .observeOn(AndroidSchedulers.mainThread())
            .map(VisitHistoryMapper(this))
        // zip emits only once both streams have produced a value, pairing them in order. The
        // combined list puts the schedule events first and the history events after them, with no
        // sorting across the two.
        val timeline = Observable.zip(
            history,
            schedule,
            BiFunction<Any?, Any?, Any?> { t1, t2 -> (t2 as List<TimelineEvent>) + (t1 as List<TimelineEvent>) }
        )
        timeline.doOnNext { timelineEvents -> view.showEntries(timelineEvents as List<TimelineEvent>) }
            .ignoreElements()
            .subscribe(CompletionObserver())
    }

    override fun prepareLoad() {
        // The stored disposable runs an empty action, so disposing it cancels nothing.
        subscriptionRef = Disposables.fromRunnable(Functions.EMPTY_RUNNABLE)
    }

    override fun onLoaded() {
        view.scrollToNow()
    }

    override fun selectResult(timelineEvent: TimelineEvent) {
    }
}
