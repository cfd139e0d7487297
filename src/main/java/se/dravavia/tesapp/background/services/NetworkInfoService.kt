/*
 * Handles each intent by resending the connection state to the REST server and recording a
 * connectivity-change event when a session exists. It then posts a task to the main looper if the
 * active network is connected, and logs details of a Wi-Fi or mobile network. Both
 * NetworkInfoService and TESAppServiceConnectionListener run the same resend, track and post
 * steps.
 */
package se.dravavia.tesapp.background.services

import android.app.IntentService
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.telephony.TelephonyManager
import app.ui2.NetworkHelper
import timber.log.Timber
import se.dravavia.tesapp.TESApp
import app.tasks.DispatchRunnable
import app.mmp.MmpEvent
import app.mmp.MmpTracker
import java.util.Locale

/**
 * The {@link NetworkInfoService} class is used to retrieve network information based on active network type
 * and also update the connection status to the REST server
 */
class NetworkInfoService : IntentService(NetworkInfoService::class.java.simpleName) {
    /**
     * onHandleIntent runs on the IntentService worker thread. The resend and tracking happen
     * before the null check, so they run even with no active network.
     */
    override fun onHandleIntent(workIntent: Intent?) {
        val networkHelper = NetworkHelper.getInstance(this)
        val activeNetwork = networkHelper.connectivityManager.activeNetworkInfo
        TESApp.restComponent.serverHandler.resendConnectionState()

        if (TESApp.appComponent.connectivity.hasSession()) {
            MmpTracker.track(applicationContext, MmpEvent.NETWORK_CONNECTIVITY_CHANGE)
        }

        if (activeNetwork == null) {
            Timber.i("No active network info")
            return
        } else if (activeNetwork.isConnected) {
            val context = applicationContext
            val handler = Handler(context.mainLooper)
            // The handler is passed into the task it runs.
            handler.post(DispatchRunnable(19, context, handler))
        }

        // The type is logged even when the network is not connected.
        when (activeNetwork.type) {
            ConnectivityManager.TYPE_WIFI -> Timber.d(String.format(
                Locale.US, "WIFI SSID is %s and RSSI is %d",
                networkHelper.wifiManager.connectionInfo.ssid, networkHelper.wifiManager.connectionInfo.rssi
            ))
            ConnectivityManager.TYPE_MOBILE -> {
                val telephonyManager = networkHelper.telephonyManager
                val operatorName = telephonyManager.networkOperatorName
                // Unlisted values are reported as DATA_ACTIVITY_NONE and DATA_DISCONNECTED.
                val dataActivity = when (telephonyManager.dataActivity) {
                    TelephonyManager.DATA_ACTIVITY_IN -> "DATA_ACTIVITY_IN"
                    TelephonyManager.DATA_ACTIVITY_OUT -> "DATA_ACTIVITY_OUT"
                    TelephonyManager.DATA_ACTIVITY_INOUT -> "DATA_ACTIVITY_INOUT"
                    TelephonyManager.DATA_ACTIVITY_DORMANT -> "DATA_ACTIVITY_DORMANT"
                    else -> "DATA_ACTIVITY_NONE"
                }
                val dataState = when (telephonyManager.dataState) {
                    TelephonyManager.DATA_CONNECTING -> "DATA_CONNECTING"
                    TelephonyManager.DATA_CONNECTED -> "DATA_CONNECTED"
                    TelephonyManager.DATA_SUSPENDED -> "DATA_SUSPENDED"
                    else -> "DATA_DISCONNECTED"
                }
                Timber.d(String.format(
                    Locale.US,
                    "Mobile operator name is %s, data activity is %s, data state is %s, GSM signal strength is %d",
                    operatorName,
                    dataActivity,
                    dataState,
                    networkHelper.getSignalStrength(this)
                ))
            }
            else -> Timber.d("None of the preferred network types are selected")
        }
    }
}
