package app.common

import app.alarm3.AlarmPresenter
import io.reactivex.functions.Consumer
import se.dravavia.tesapp.data.models.AlarmForward
import se.dravavia.tesapp.data.record.ColleagueInfoRecord

/**
 * Result of a forward request, chosen by [kind]. Kind 9: the alarm of an AlarmPresenter ([target])
 * was forwarded to a colleague ([extra]); the forward is stored, so the presenter's listener on
 * the alarm's forwards refreshes the forwarded state.
 */
class ForwardResultConsumer(val kind: Int, val target: Any?, val extra: Any?) : Consumer<Any?> {

    override fun accept(result: Any?) {
        when (kind) {
            9 -> {
                val presenter = target as AlarmPresenter
                val colleague = extra as ColleagueInfoRecord
                presenter.dataManager.storeAlarmForward(AlarmForward(presenter.alarm.id, colleague.personnelCode))
            }
        }
    }
}
