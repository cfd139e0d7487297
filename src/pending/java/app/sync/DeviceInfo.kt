package app.sync

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import se.dravavia.android.network.outgoing.payload.requests.LoginRequest

/**
 * Suppresses the hardware-identifier lint check because ANDROID_ID is read below.
 */
@SuppressLint("HardwareIds")
class DeviceInfo(val context: Context, val telephonyManager: TelephonyManager): LoginRequest.PhoneInfo {
    /**
     * Read anew from the secure settings on every access, not cached.
     */
    override val deviceId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    override val manufacturer: String
        get() = Build.MANUFACTURER

    override val model: String
        get() = Build.MODEL

    /**
     * Nullable, so no SIM operator name is passed through as null.
     */
    override val simOperatorName: String?
        get() = telephonyManager.simOperatorName
}
