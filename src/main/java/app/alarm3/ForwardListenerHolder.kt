package app.alarm3

import io.realm.RealmChangeListener
import se.dravavia.tesapp.data.models.Alarm

/**
 * Listens to the presenter's alarm: a change of the stored alarm (e.g. revoked) refreshes the
 * forwarded state and buttons while a view is attached.
 */
class ForwardListenerHolder(val presenter: AlarmPresenter) : RealmChangeListener<Alarm> {

    override fun onChange(alarm: Alarm) {
        if (presenter.view != null) {
            presenter.updateForwardState()
        }
    }
}
