/*
 * Holds the services and alert repository for the sheet. It turns loaded alarm and presence
 * results into counts and disposes its subscription when cleared.
 */
package alerts.ui

import alerts.AlertRepository
import app.analytics.Analytics
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.realm.RealmResults
import app.workflow.AlarmHandler
import app.workflow.PresenceService
import se.dravavia.tesapp.data.DataManager

class AlertViewModel(
    val alarmInteractor: AlarmHandler,
    val presenceInteractor: PresenceService,
    val dataManager: DataManager,
    val alertRepository: AlertRepository,
    @JvmField val tracker: Analytics,
) : ViewModel() {

    /**
     * This is assigned elsewhere and disposed in onCleared.
     */
    var disposable: Disposable? = null

    /** Takes the (alarms, presences) pair that BaseActivity loads on resume into the sheet. */
    fun onAlarmsUpdated(result: Any) {
        // The result must be a Pair of two RealmResults. Otherwise these casts throw
        // ClassCastException.
        val pair = result as Pair<*, *>
        alertRepository.setCounts((pair.first as RealmResults<*>).size, (pair.second as RealmResults<*>).size)
    }

    override fun onCleared() {
        disposable?.let { it.dispose() }
    }
}
