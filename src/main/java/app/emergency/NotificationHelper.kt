package app.emergency

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import app.bundle.ViewUtils
import app.sync.DeviceInfo
import app.tasks.DeferredTaskRunnable
import app.workflow.PermissionChecker
import alarm.ui.DispatchAdapter
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.DataManager
import java.util.HashMap

/**
 * Creates the notification channels, builds notifications and cancels them
 * when the helper becomes inactive or the callback fires.
 */
class NotificationHelper(
    @JvmField val context: Context,
    private val dataManager: DataManager,
    @JvmField val notificationManager: NotificationManager,
    @JvmField val preferences: PermissionChecker,
    contextHolder: DeviceInfo,
    activityHolder: ActivityHolder,
) : ActivityHolder.Callback {

    @JvmField
    var callback: DispatchAdapter? = null
    private var lastSummary: String? = null
    private val contextHolder: DeviceInfo

    // Chat notification IDs by chat, cancelled when the helper becomes inactive
    @JvmField
    val chatNotificationIds = HashMap<Any?, Any>()

    // The chat on screen, set by ChatFragment
    @JvmField
    var activeChatId: String? = null

    /**
     * Starts false, so an initial setActive(false) schedules no task but still cancels
     * notifications.
     */
    @JvmField
    var active = false

    @JvmField
    var ready = false

    /**
     * Registers with the listener during construction, so cancelNotifications can be called as
     * soon as this returns.
     */
    init {
        this.contextHolder = contextHolder
        // Register for the callback
        activityHolder.callbacks.add(this)

        // Create the notification channels
        run {
            val channels = arrayOfNulls<NotificationChannel>(3)
            val res = context.resources
            val str1 = res.getString(R.string.notification_channel_trygghetslarm)
            val str2 = res.getString(R.string.notification_channel_gps_not_available)
            val str3 = res.getString(R.string.notification_channel_ongoing)

            // The array holds channel_01 (ongoing, low, no badge), channel_03 (high), channel_02
            // (default). Recreating an existing channel can update its name but never its
            // importance.
            channels[0] = NotificationChannel("channel_01", str3,
                NotificationManager.IMPORTANCE_LOW).apply {
                setShowBadge(false)
            }
            val channel02 = NotificationChannel("channel_02", str2,
                NotificationManager.IMPORTANCE_DEFAULT)
            channels[1] = NotificationChannel("channel_03", str1,
                NotificationManager.IMPORTANCE_HIGH)
            channels[2] = channel02

            notificationManager.createNotificationChannels(channels.toList())
        }
    }

    /**
     * Cancels only 92 and 95; setActive(false) covers 93, 94 and the stored IDs.
     */
    override fun cancelNotifications() {
        notificationManager.cancel(92)
        notificationManager.cancel(95)
    }

    /**
     * @param intent           The intent wrapped in the content PendingIntent
     * @param message          The notification title
     * @param ongoing          Whether this is an "ongoing" (persistent) notification
     * @param handleKeyguard   Whether to build a high-priority, auto-cancelling notification on channel_03
     */
    fun buildNotification(
        intent: Intent,
        message: String,
        ongoing: Boolean,
        handleKeyguard: Boolean,
    ): Notification.Builder {
        val ctx = context

        val joinedText = ViewUtils.join(
            ctx.getString(R.string.dialog_demander_body_multiple_recipients),
            " - ",
            ctx.getString(R.string.tesman_briefing_tesman_details),
        )

        // ── Base builder ────────────────────────────────────────────────────
        val notification = Notification.Builder(ctx)
            .setOngoing(ongoing)
            .setContentTitle(message)
            .setContentText(joinedText)
            .setSmallIcon(R.drawable.ic_notifications_black_24dp)

        // Fixed opaque accent (alpha 255, RGB 237, 27, 44) on both paths.
        notification.setColor(Color.argb(255, 237, 27, 44))

        // ── Branch by kind of notification ───────────────────────────────────
        if (!handleKeyguard) {
            // Simple channel-based path
            val pendingIntent = PendingIntent.getActivity(ctx, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Both paths use request code 0; CANCEL_CURRENT drops an earlier matching
            // PendingIntent, while the high-priority path's UPDATE_CURRENT keeps it and replaces
            // its extras.
            notification.setContentIntent(pendingIntent)
            // Ongoing notifications use the low-importance channel_01, others channel_02.
            notification.setChannelId(if (ongoing) "channel_01" else "channel_02")
        } else {
            // High-priority path
            val deviceContext = contextHolder.context
            val keyguard = deviceContext.getSystemService("keyguard") as KeyguardManager
            keyguard.isKeyguardLocked

            // Priority only matters before Android 8; from then on channel_03's high importance
            // decides.
            notification
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)

            val pendingIntent = PendingIntent.getActivity(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            notification.setContentIntent(pendingIntent)
            notification.setChannelId("channel_03")
        }

        return notification
    }

    // -------------------------------------------------------------------------
    // setActive(boolean)
    // -------------------------------------------------------------------------
    fun setActive(newActive: Boolean) {
        // Task 7 is scheduled only on a real change, not on repeated calls with the same value.
        if (this.active != newActive) {
            this.active = newActive
            // Handle the change on the data manager thread
            dataManager.runOnDataManagerThread(DeferredTaskRunnable(7, this))
        }
        // Runs on every inactive call, even if already inactive; cancelling an absent ID does
        // nothing. Stored values must be Int or the cast throws.
        if (!this.active) {
            // Cancel all stored notification IDs
            for (value in chatNotificationIds.values) {
                notificationManager.cancel(value as Int)
            }
            // Cancel specific well-known IDs
            notificationManager.cancel(92)
            notificationManager.cancel(93)
            notificationManager.cancel(94)
        }
    }
}
