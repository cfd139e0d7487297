package alerts.ui

import alerts.AlertRepository
import androidx.lifecycle.ViewModel
import app.queue.SubscriptionHelper
import app.workflow.AlarmHandler
import app.workflow.PresenceService
import se.dravavia.tesapp.data.DataManager
import subscriber.ConsumerSubscriber

class AlertViewModel(
    val alarmInteractor: AlarmHandler,
    val presenceInteractor: PresenceService,
    val dataManager: DataManager,
    val alertRepository: AlertRepository,
) : ViewModel() {

    var disposable: ConsumerSubscriber<*>? = null

    /**
     * A null disposable means nothing was subscribed, so clearing the view model releases nothing.
     */
    override fun onCleared() {
        disposable?.let { SubscriptionHelper.dispose(it) }
    }
}
