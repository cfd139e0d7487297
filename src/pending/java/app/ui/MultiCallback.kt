package app.ui

import base.StatusMonitor
import common.Done
import common.ValuePair
import notifications.CountNotification
import notifications.NotificationType
import notifications.Priority

import io.realm.RealmResults

import okhttp3.ResponseBody

import se.dravavia.tesapp.activities.ChangePasswordActivity
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetCustomerNotesAction

/**
 * Callback whose action is selected by [id].
 */
class MultiCallback(val id: Int, val `target` : Any?) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (id) {

            0 -> (target as ChangePasswordActivity).close()
            1 -> {
                val pair = obj as ValuePair
                val monitor = target as StatusMonitor
                val alarmResults = pair.first as RealmResults<*>
                val presenceResults = pair.second as RealmResults<*>
                val alarmCount = alarmResults.size
                val callback = monitor.notifications

                if (alarmCount == 0) {
                    callback.clear(NotificationType.Alarm)
                } else {
                    val priority = Priority.High
                    val type = NotificationType.Alarm
                    val count = alarmResults.size
                    val notification = CountNotification(type, count)
                    callback.show(notification)
                }
                if (presenceResults.size == 0) {
                    callback.clear(NotificationType.Presence)
                } else {
                    val priority = Priority.High
                    val type = NotificationType.Presence
                    val count = presenceResults.size
                    val notification = CountNotification(type, count)
                    callback.show(notification)
                }
            }
            else -> return GetCustomerNotesAction.handleResponse(
                    target as GetCustomerNotesAction, obj as ResponseBody)
        }
        return Done.INSTANCE
    }
}
