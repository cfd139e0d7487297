/*
 * Runs in the foreground with a notification that opens LoginActivity as a launcher intent. The
 * text is picked by whether the notification helper is active. onCreate starts foreground with
 * notification id 1338 and posts the same notification through the notification manager. It then
 * registers a default-network callback, which onDestroy unregisters. The service asks to be
 * restarted if killed.
 */
package se.dravavia.tesapp.background.services

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.os.IBinder
import app.ui.ConnectivityProvider
import app.ui.HandlerProvider
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.activities.LoginActivity
import se.dravavia.tesapp.tesrest.ConnectivityCheck

/**
 * Foreground service that shows the app notification and listens for default network changes.
 */
class TESAppService: Service() {
    /**
     * Lazy values are created once and cast at use. The same callback object is therefore
     * registered in onCreate and unregistered in onDestroy.
     */
    val connectivityManager = lazy(HandlerProvider(
        this, 1))
    private val lazyConnectivityCallback = lazy(ConnectivityProvider(
        this, 1))

    /**
     * Binding is not supported.
     *
     * @return always null
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        val notificationHelper = TESApp.appComponent.repositoryProvider.get()
        // The string resource depends on notificationHelper.active at creation time.
        val descriptionText =
            if (notificationHelper.active) {
                notificationHelper.context.getString(2131952282)
            } else {
                notificationHelper.context.getString(2131952281)
            }

        val appIntent = Intent(notificationHelper.context, LoginActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        // Notification id 1338 is shared with the notify call below, so that call replaces the
        // foreground notification rather than adding a second one.
        startForeground(
            1338,
            notificationHelper.buildNotification(appIntent, descriptionText, true, false)
                .build())

        // post the same notification through the notification manager as well
        val notificationText =
            if (notificationHelper.active) {
                notificationHelper.context.getString(2131952282)
            } else {
                notificationHelper.context.getString(2131952281)
            }

        val notificationIntent = Intent(notificationHelper.context, LoginActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        val notification: Notification =
            notificationHelper.buildNotification(notificationIntent, notificationText, true, false).build()
        notificationHelper.notificationManager.notify(1338, notification)

        (connectivityManager.value as ConnectivityManager).registerDefaultNetworkCallback(
            lazyConnectivityCallback.value as ConnectivityCheck)
    }

    override fun onDestroy() {
        super.onDestroy()

        (connectivityManager.value as ConnectivityManager).unregisterNetworkCallback(
            lazyConnectivityCallback.value as ConnectivityCheck)
    }

    /**
     * With START_STICKY the system recreates the service after killing it, and may then pass a
     * null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // setting the sticky flag so the service will be restarted
        return START_STICKY
    }
}
