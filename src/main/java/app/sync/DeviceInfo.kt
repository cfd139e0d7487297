/*
 * Supplies the phone details a LoginRequest asks for: the secure Android ID, the build
 * manufacturer and model, and the SIM operator name from TelephonyManager.
 */
package app.sync

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import se.dravavia.android.network.outgoing.payload.requests.LoginRequest

/**
 * The HardwareIds suppression covers reading ANDROID_ID below.
 */
@SuppressLint("HardwareIds")
class DeviceInfo(val context: Context, val telephonyManager: TelephonyManager): LoginRequest.PhoneInfo {
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    override fun getManufacturer(): String = Build.MANUFACTURER

    override fun getModel(): String = Build.MODEL

    override fun getSimOperatorName(): String? = telephonyManager.simOperatorName
}
