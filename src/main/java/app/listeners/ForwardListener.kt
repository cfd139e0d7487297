package app.listeners

import app.alarm3.AlarmPresenter
import io.realm.RealmChangeListener
import io.realm.RealmResults
import se.dravavia.tesapp.data.models.AlarmForward

/**
 * Change listener chosen by [kind]. Kind 2: the forwards stored for an AlarmPresenter's alarm
 * changed, so its forwarded state and buttons are refreshed while a view is attached.
 */
class ForwardListener(val kind: Int, val target: Any?) : RealmChangeListener<RealmResults<AlarmForward>> {

    override fun onChange(results: RealmResults<AlarmForward>) {
        when (kind) {
            2 -> {
                val presenter = target as AlarmPresenter
                if (presenter.view != null) {
                    presenter.updateForwardState()
                }
            }
        }
    }
}
