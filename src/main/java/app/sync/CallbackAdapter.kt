package app.sync

import app.alarmlog.AlarmLogPresenter
import app.lock.LockRegistrationPresenter
import app.tasks.DeferredTaskRunnable
import io.realm.Realm
import timber.log.Timber
import io.reactivex.functions.Consumer
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.tesrest.model.generaldata.ItemDto
import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDtoV2
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.PersonalAlarmWithBeaconDto

/**
 * One callback object for many call sites; [kind] tells which [target] it works on and what it
 * does. The branches that nothing in the program creates, and the camera library's own callbacks,
 * are set aside in CallbackAdapterCopies.kt.
 */
class CallbackAdapter (@JvmField val kind: Int, @JvmField val target: Any?): Consumer<Any?> {

    /**
     * Kinds 0 to 3 pick the target type; any other kind fails with a cast error.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val options = target as AlarmLogPresenter.LoadOptions
                // The work is posted to the owner's handler rather than run on the thread that
                // delivers the event.
                options.owner.repository.post(DeferredTaskRunnable(27, options))
            }
            1 -> {
                val dto = o as ListItemsDto
                val syncer = target as RemoteDataSyncer
                val parameters: List<ItemDto> = dto.parameters
                // Saved under the fixed "VISIT_NAME" key; o must be a ListItemsDto.
                syncer.store.saveParameters("VISIT_NAME", parameters)
            }
            // Kinds 2 and 3 ignore o and log only the target DTO.
            2 -> Timber.e("Failed to save alarm sound: " + (target as AlarmSoundDtoV2))
            3 -> Timber.e("Failed to report beacon emergency: " + (target as PersonalAlarmWithBeaconDto))
            else -> throw IllegalStateException("No consumer for kind $kind")
        }
    }
}

/** The value-returning callbacks; their signatures clash with those of [CallbackAdapter]. */
class ValueCallbackAdapter (@JvmField val kind: Int, @JvmField val target: Any?): DataManager.ReadValueFromRealm<Any?> {

    /**
     * Kind 12, the stored record of the lock being registered, is the one the program creates.
     */
    override fun withRealm_2(realm: Realm): Any? {
        val presenter = target as LockRegistrationPresenter
        return presenter.dataManager.getLockRecord(realm, presenter.lockIdentifier.getDeviceAddress())
    }
}
