package app.alarm3

import io.reactivex.functions.Consumer
import se.dravavia.tesapp.data.identifier.AlarmIdentifier

/**
 * Result of a server request, chosen by [kind]. Kind 25: an AlarmPresenter's alarm was sent back
 * from its colleague; its stored forward is deleted, which refreshes the forwarded state.
 */
class ResultHandler(val kind: Int, val target: Any?) : Consumer<Any?> {

    override fun accept(result: Any?) {
        when (kind) {
            25 -> {
                val presenter = target as AlarmPresenter
                presenter.dataManager.deleteForwardedAlarm(AlarmIdentifier(presenter.alarm.id))
            }
        }
    }
}
