/*
 * Turns position JSON into a DevicePosition for the SessionManager, and validates alarm position
 * strings.
 */
package app.ui2

import android.location.Location
import app.tracking.DevicePosition
import app.tracking.SessionManager
import org.json.JSONObject
import se.dravavia.tesapp.data.models.AlarmPositionUpdate

/** Position pushes: device positions are recorded, alarm positions checked before use. */
object PositionUtils {

/**
 * Any missing key falls back to an empty string or zero rather than failing.
 */
fun dispatchPosition(json: JSONObject) {
    SessionManager.instance.onPosition(DevicePosition(
        json.optString("DeviceSerialNumber", ""),
        json.optDouble("Latitude", 0.0),
        json.optDouble("Longitude", 0.0),
        json.optInt("Accuracy", 0),
        json.optInt("BatteryVoltage", 0),
        json.optInt("BatteryLevel", 0),
        json.optInt("GsmSignalLevel", 0),
        json.optString("TimestampUtc", ""),
        json.optString("MqttMessageId", "")
    ))
}


/**
 * An indoor position only has to be non-empty. An outdoor one must split on commas into at least
 * two parts that Location.convert can parse, so "59.33" fails because the index 1 lookup throws.
 */
fun isValidPosition(positionUpdate: AlarmPositionUpdate): Boolean {
    val position = positionUpdate.alarmPosition ?: return false

    if (positionUpdate.isIndoor) {
        if (position.isEmpty()) return false
    } else {
        try {
            val splitLatLon = position.split(",").toTypedArray()
            val lat = splitLatLon[0]
            val lon = splitLatLon[1]
            Location.convert(lat)
            Location.convert(lon)
        } catch (e: Exception) {
            return false
        }
    }
    return true
}
}
