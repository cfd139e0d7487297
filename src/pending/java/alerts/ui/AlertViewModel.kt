package alerts.ui

import alerts.AlertRepository
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import app.workflow.AlarmHandler
import app.workflow.PresenceService
import se.dravavia.tesapp.data.DataManager

class AlertViewModel(
    val alarmInteractor: AlarmHandler,
    val presenceInteractor: PresenceService,
    val dataManager: DataManager,
    val alertRepository: AlertRepository,
) : ViewModel() {

    var disposable: Disposable? = null

    /**
     * A null disposable means nothing was subscribed, so clearing the view model releases nothing.
     */
    override fun onCleared() {
        disposable?.let { it.dispose() }
    }
}
