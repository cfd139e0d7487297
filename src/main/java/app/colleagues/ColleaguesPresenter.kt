/*
 * Drives a colleague list screen. showContent subscribes to the locally stored colleagues for the
 * saved personnel id and rebuilds the whole list on every emission, while showConfig starts a
 * remote load whose callbacks are posted to the main thread. The LoadAllColleagues feature decides
 * whether rows are grouped by department or sorted by name, and the flag set through
 * setConfigEnabled adds an ordering by state. The remaining config setters only forward their
 * value to the router.
 */
package app.colleagues

import alarms.BaseView
import alarms.ListView2
import app.navigation.AlarmInteractor
import app.sync.RemoteDataSyncer
import app.tasks.DeferredTaskRunnable
import app.tasks.TaskRunnable
import app.ui2.MainThreadHandler
import app.view.ConfigView
import app.workflow.FeatureSettings
import app.wiring.AppPreferences
import io.realm.RealmResults
import java.util.TreeMap
import app.chat.ChatCallback
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.ColleagueInfo
import se.dravavia.tesapp.domain.Dm80Feature
import shared.ItemRows

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber
class ColleaguesPresenter(val loader: RemoteDataSyncer, val preferences: AppPreferences, private val router: AlarmInteractor, private val dataManager: DataManager, private val handler: MainThreadHandler, val features: FeatureSettings) : ConfigView {

    /**
     * Set by attachView and cleared by showError, and onNext dereferences it with !!, so a view
     * must be attached whenever the subscriber emits.
     */
    var view: ListView2? = null
    private var colleagueSubscription: ColleagueListSubscriber? = null
    private var loadSubscription: Disposable? = null
    /**
     * Read only inside onNext, so a change shows up only after the next emission.
     */
    private var sortEnabled = false

    override fun showContent() {
        val personnelId = preferences.getStringOrEmpty("PERSONNEL_ID")
        val flowable = dataManager.getColleaguesInfo(personnelId)
                .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
        val subscriber = ColleagueListSubscriber()
        flowable.subscribe(subscriber)
        colleagueSubscription = subscriber
    }

    override fun showConfig() {
        // The returned Disposable is kept so that close can cancel the load.
        loadSubscription = if (features.dm80Features.contains(Dm80Feature.LoadAllColleagues)) {
            loader.loadAllColleagues(ColleagueLoadCallback())
        } else {
            loader.loadColleagues(ColleagueLoadCallback())
        }
    }

    override fun setConfigValue(toString: String) {
        router.callNumber(toString)
    }

    override fun setConfigKey(key: String) {
        router.openColleague(key)
    }

    override fun setConfigLabel(label: String) {
        router.openChatList(label)
    }

    override fun setConfigEnabled(enabled: Boolean) {
        sortEnabled = enabled
    }

    override fun close() {
        // Both showContent and showConfig must have run before this, because both fields are
        // dereferenced with !!.
        colleagueSubscription!!.dispose()
        loadSubscription!!.dispose()
    }

    override fun attachView(screen: BaseView) {
        // The cast throws if the screen is not a ListView2.
        this.view = screen as ListView2
        features.dm80Features.contains(Dm80Feature.LoadAllColleagues)
    }

    override fun showError() {
        view = null
    }

    /**
     * Each loader event is posted to the main-thread handler, wrapped in a runnable with a numeric
     * code and this callback, and owner gives access to the enclosing presenter.
     */
    inner class ColleagueLoadCallback : ChatCallback {

        val owner: ColleaguesPresenter
            get() = this@ColleaguesPresenter

        override fun onLoaded(values: ArrayList<*>?) {
            handler.post(TaskRunnable(20, this))
        }

        override fun onFinished() {
            handler.post(DispatchRunnable(0, this))
        }

        override fun onError() {
            handler.post(DeferredTaskRunnable(29, this))
        }
    }

    private inner class ColleagueListSubscriber : DisposableSubscriber<RealmResults<ColleagueInfo>>() {

        override fun onNext(value: RealmResults<ColleagueInfo>) {
            val selectedDepartment = preferences.getStringOrEmpty("DEPARTMENT_NAME")
            val list = arrayListOf<Any?>()
            if (features.dm80Features.contains(Dm80Feature.LoadAllColleagues)) {
                // Colleagues without a department are listed last, after all department groups.
                val (withDepartment, withoutDepartment) = value.partition { !it.departmentName.isNullOrEmpty() }
                // groupBy keeps each department's colleagues in the order the query returned them.
                val groups = withDepartment.groupBy { it.departmentName }
                // The sorted map keys and orders the departments by name.
                val groupMap = HashMap(groups).toSortedMap()
                if (sortEnabled) {
                    // Each group is copied into a mutable list and sorted stably by state, so the
                    // query order survives within each state rank.
                    groupMap.keys.forEach {
                        val group = groupMap[it]?.let { colleagues -> ArrayList(colleagues) } ?: ArrayList<ColleagueInfo>()
                        if (group.size > 1) {
                            group.sortWith(ColleagueStateComparator())
                        }
                        groupMap[it] = group
                    }
                }
                val sortedMap = TreeMap(groupMap)
                // The saved department is taken out so it is listed first. For example,
                // departments B, A and Mine with Mine saved come out as Mine, A, B, followed by
                // colleagues without a department.
                val myDepartment = sortedMap.remove(selectedDepartment)

                list.addAll(ItemRows.fromColleagues(myDepartment))
                sortedMap.values.forEach {
                    list.addAll(ItemRows.fromColleagues(it))
                }

                list.addAll(ItemRows.fromColleagues(withoutDepartment))
            } else {
                // Sorting by name and then stably by state keeps names alphabetical within each
                // rank: Bo in state 0, plus Al and Cy in state 3, become Al, Cy, Bo.
                val collegues = value.sortedWith(ColleagueNameComparatorAlt()).toMutableList()
                if (sortEnabled && collegues.size > 1) {
                    collegues.sortWith(ColleagueStateComparator())
                }
                list.addAll(collegues.map { ColleagueItem(selected = false, colleague = it) })
            }

            // When chatting is enabled, the unseen count is passed along with the rows.
            if (features.dm80Features.contains(Dm80Feature.Chatting)) {
                view!!.showListResults(list, dataManager.getUnSeenCount())
            } else {
                view!!.showListItems(list)
            }
        }

        override fun onComplete() {
            Timber.d("Message list subscriber completed")
        }

        /**
         * Errors are only logged, and the subscription then ends, so no further lists are
         * delivered.
         */
        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }
}
