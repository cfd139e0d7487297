package alerts.ui

import io.realm.RealmResults
import timber.log.Timber

/** Pairs alarm and presence results, or logs the outcome of an MQTT subscription. */
class AlarmPairFunction private constructor(val mode: Int) : (Any?, Any?) -> Any {

    constructor() : this(0)

    /** Mode 1, for the MQTT alarm hub (mqtt.alarm.CancelClickListener) subscribing to its topic. */
    constructor(@Suppress("UNUSED_PARAMETER") subscriber: Any) : this(1)

    /**
     * Mode 0 returns Pair(alarms, presence). Mode 1 needs a non-null first argument, treats a null
     * second argument as success, and returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        when (mode) {
            0 -> {
                val alarms = first as RealmResults<*>
                val presence = second as RealmResults<*>
                return Pair(alarms, presence)
            }
            else -> {
                checkNotNull(first)
                val error = second as Throwable?
                if (error == null) {
                    Timber.d("Subscribed to topic alarm/")
                } else {
                    Timber.e("Subscription failed")
                }
                return Unit
            }
        }
    }
}
