package app.tracking

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import location.ArrivalListener

/**
 * The tracking session: the latest position reported for each device, by serial number.
 */
class SessionManager {

    val positions = ConcurrentHashMap<String, DevicePosition>()

    /** Told of each new position, e.g. the person screen that asked for a tracker's position. */
    val listeners: MutableList<ArrivalListener> = CopyOnWriteArrayList()

    fun onPosition(position: DevicePosition) {
        positions[position.deviceSerialNumber] = position
        listeners.forEach { it.onPositionSelected(position) }
    }

    companion object {
        @JvmStatic
        val instance = SessionManager()
    }
}
