package app.alarm3

import io.reactivex.functions.Consumer
import java.util.ArrayList

/**
 * Result consumer of an AlarmPresenter, chosen by [kind]. Kind 0: the alarm changed (AlarmPeek
 * off), so the forwarded state and the alarm state are refreshed. Kind 1: the person's schedule
 * arrived and is listed. Kind 2: the assistance request was sent; its progress ends and the view
 * confirms it.
 */
class ConsumerSubscriberAlias(val presenter: AlarmPresenter, val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val view = presenter.view ?: return
        when (kind) {
            0 -> {
                presenter.updateForwardState()
                presenter.updateAlarmState()
            }
            1 -> view.showActiveAlarms(ArrayList(value as List<*>))
            2 -> {
                view.setAlarmProgress(false)
                view.hideAlarmMessage()
            }
        }
    }
}
