package app.tracking

/**
 * One reported position of a tracked device (a personal alarm), as the server pushes it.
 */
data class DevicePosition(
    val deviceSerialNumber: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Int,
    val batteryVoltage: Int,
    val batteryLevel: Int,
    val gsmSignalLevel: Int,
    val timestampUtc: String,
    val mqttMessageId: String
)
