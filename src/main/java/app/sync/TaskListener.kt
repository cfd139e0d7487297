package app.sync

import android.util.Pair
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.obrevia.ObreViaPresenterImpl
import app.ui3.AlarmListPresenter
import app.view.PersonListView
import app.visits.SyncFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import io.reactivex.functions.Consumer
import io.realm.RealmResults
import timber.log.Timber
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.Presence
import timeline.TimelineEvent
import se.dravavia.tesapp.data.realm.LssWorkShift

/**
 * Shared callback object: [kind] selects which behaviour runs against the captured [target].
 * Kind 24 only carries its target (PeripheralSwitchListener reads it); kind 19 is a Realm job. The branches that nothing
 * in the program creates are set aside in TaskListenerCopies.kt.
 */
class TaskListener(@JvmField val kind: Int, @JvmField val target: Any) : Consumer<Any?>,
    SwipeRefreshLayout.OnRefreshListener, DataManager.DoWithRealm {

    /**
     * Each branch casts target and t to the types its kind was built with; a mismatched kind fails
     * with ClassCastException.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                Timber.d("Saved alarm sound: " + target)
            }

            16 -> {
                val pair = t as Pair<*, *>
                val presenter = target as AlarmListPresenter
                val size = (pair.first as RealmResults<*>).size
                val size1 = (pair.second as RealmResults<*>).size
                val presence: Presence? = presenter.presenceService.getActivePresence()
                // The ongoing shift is only looked up when there is at least one item in either
                // list or a current presence; e.g. sizes 0 and 0 with no presence skip it.
                if (size > 0 || size1 + (if (presence != null) 1 else 0) > 0) {
                    val dataManager: DataManager = presenter.dataManager
                    // An unusable data manager leaves the view's work-shift state untouched.
                    if (dataManager.isUsable()) {
                        val ongoingLssWorkShift: LssWorkShift? = dataManager.getOngoingLssWorkShift()
                        presenter.view.setChecked(ongoingLssWorkShift != null)
                    }
                }
            }

            else -> {
                val e = t as Throwable
                val view = (target as ObreViaPresenterImpl).view
                // Without a view, the failure is neither shown nor logged.
                if (view != null) {
                    view.onAlarmFailed()
                    Timber.e(e, "Failed assistance alarm: ")
                }
            }
        }
    }

    /**
     * Kind 19, SyncFragment's load: the done visits and done activities, live, as one sorted
     * timeline on the main thread. A reload replaces the previous query.
     */
    override fun withRealm(realm: Realm) {
        val presenter = target as SyncFragment
        val dataManager = presenter.dataManager
        if (!dataManager.isUsable()) {
            return
        }
        val visits = dataManager.getDoneVisitsWithRealm(realm).asFlowable()
            .map { results -> results.map { TimelineEvent(it, presenter.router.context, dataManager) } }
        val activities = dataManager.getDoneActivitiesWithRealm(realm).asFlowable()
            .map { results -> results.map { TimelineEvent(it) } }
        presenter.subscriptionRef?.dispose()
        presenter.subscriptionRef = Flowable.combineLatest(visits, activities) { v, a -> (v + a).sorted() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { events -> presenter.view?.showEntries(events) }
    }

    override fun onRefresh() {
        (target as PersonListView).refreshPersonList()
    }
}
