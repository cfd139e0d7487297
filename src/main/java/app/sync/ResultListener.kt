package app.sync

import app.peripherals.PeripheralPresenter
import app.person.list.PersonListAdapter
import app.person.list.PersonListAdapter.PersonViewHolder
import app.player.MessagePresenter
import app.view.ConfigView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bratatro.BrataTroFragment
import bratatro.BrataTroPresenter
import io.reactivex.functions.Consumer
import io.realm.Realm
import timber.log.Timber
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.PersonIdentifier

/**
 * Shared callback object: [kind] selects which behaviour runs against the captured [target].
 * Kind 7 only carries its target (its readers take it from here). The branches that nothing in
 * the program creates, and the camera, media codec and Firebase library callbacks, are set aside
 * in ResultListenerCopies.kt.
 */
class ResultListener(@JvmField val kind: Int, @JvmField val target: Any) : Consumer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    PersonListAdapter.PersonClickListener,
    DataManager.ReadValueFromRealm<Any?> {

    /**
     * The kind chosen at construction decides which target type and branch are used.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                Timber.d("Report beacon emergency: " + target)
            }

            else -> {
                val presenter = target as MessagePresenter
                presenter.view.onMessagesError()
            }
        }
    }

    override fun onPersonClick(identifier: PersonIdentifier, holder: PersonViewHolder) {
        (target as BrataTroFragment).viewPresenter.openPersonList(identifier)
    }

    override fun onRefresh() {
        (target as ConfigView).showConfig()
    }

    override fun withRealm_2(realm: Realm): Any? {
        when (kind) {
            18 -> return (target as BrataTroPresenter).dataManager.getRealmPersonList(realm, false)
            else -> {
                val presenter = target as PeripheralPresenter
                // Peripheral filters with ordinal 1 or 2 use the activated-peripherals query; all
                // others use the general one.
                val ordinal = presenter.filter.ordinal
                val dataManager = presenter.dataManager
                return if (ordinal != 1 && ordinal != 2) dataManager.getPersonWithPeripheral(realm)
                else dataManager.getPersonsWithActivatidPeripherals(realm, presenter.filter)
            }
        }
    }
}
