package alerts

import androidx.lifecycle.MutableLiveData

/** Holds the alerts the bottom sheet shows; screens observe [state]. */
class AlertRepository {
    val state: MutableLiveData<State> = object : MutableLiveData<State>(State.Empty) {
        override fun postValue(value: State) {
            latest = value
            super.postValue(value)
        }
    }

    /** The last state handed to [state], which may not have been applied yet. */
    private var latest: State = State.Empty

    /**
     * Replaces the alarm and presence counts and keeps the other alerts, e.g. missing
     * permissions. The most urgent remaining alert gives the sheet its colour.
     */
    @Synchronized
    fun setCounts(alarms: Int, presences: Int) {
        val items = ArrayList<Alert>()
        if (alarms > 0) items.add(Alert(AlertPriority.High, AlertType.Alarm, alarms, null))
        if (presences > 0) items.add(Alert(AlertPriority.Normal, AlertType.Presence, presences, null))
        (latest as? State.Content)?.alerts?.filter { it.type != AlertType.Alarm && it.type != AlertType.Presence }?.let { items.addAll(it) }
        state.postValue(if (items.isNotEmpty()) State.Content(items.minByOrNull { it.style.priority }!!.style.color, items) else State.Empty)
    }

    /** Adds [alert], in place of one of its type about the same permission. */
    @Synchronized
    fun add(alert: Alert) {
        val permission = alert.extras?.getString("extra_permission")
        val items = ArrayList<Alert>()
        (latest as? State.Content)?.alerts?.filter { it.type != alert.type || it.extras?.getString("extra_permission") != permission }?.let { items.addAll(it) }
        items.add(alert)
        state.postValue(State.Content(items.minByOrNull { it.style.priority }!!.style.color, items))
    }

    sealed class State {
        class Content(val color: Int, val alerts: List<Alert>) : State()
        object Empty : State()
    }
}
