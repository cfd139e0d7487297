package app.alarm3

import io.reactivex.functions.Consumer

/**
 * Subscription hook of an AlarmPresenter request, chosen by [kind]. Kind 1: an assistance request
 * starts, so the view shows its progress until ConsumerSubscriberAlias kind 2 ends it.
 */
class RefreshAlias(val presenter: AlarmPresenter, val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            1 -> presenter.view?.setAlarmProgress(true)
        }
    }
}
