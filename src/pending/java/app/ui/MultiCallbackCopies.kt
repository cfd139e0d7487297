package app.ui

import base.StatusMonitor
import common.Done
import common.ValuePair
import notifications.CountNotification
import notifications.NotificationType
import notifications.Priority

import io.realm.RealmResults

import okhttp3.ResponseBody

import se.dravavia.tesapp.tesrest.actionhandler.actions.GetCustomerNotesAction

/*
 * Branches of MultiCallback.invoke() that nothing creates (only kind 0 is ever built) and whose
 * types (StatusMonitor, the notifications package, GetCustomerNotesAction.handleResponse) exist
 * nowhere in the program, so these lines are kept aside here and not compiled.
 */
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
