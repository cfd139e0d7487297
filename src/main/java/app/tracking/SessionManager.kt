package app.tracking

import java.util.concurrent.ConcurrentHashMap

/**
 * The tracking session: the latest position reported for each device, by serial number.
 */
class SessionManager {

    val positions = ConcurrentHashMap<String, DevicePosition>()

    fun onPosition(position: DevicePosition) {
        positions[position.deviceSerialNumber] = position
    }

    companion object {
        @JvmStatic
        val instance = SessionManager()
    }
}
