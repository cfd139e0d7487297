/*
 * Routes a view click to one action chosen by mode. The target and argument are cast to the types
 * that mode expects, so a mismatched pair throws ClassCastException only when the view is clicked.
 * Most modes pass the argument to a presenter, listener or callback reached through the target.
 * Modes 6 and 9 start activities themselves, and mode 7 also refreshes its adapter.
 */
package visit

import app.alarm4.AlarmDetailSection
import alarm.ui.AlarmAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.colleagues.ColleaguesAdapter
import app.lock.list.LockRecordAdapter
import android.view.View
import app.model.KeyLockChain
import se.dravavia.tesapp.data.models.Action
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.ColleagueInfo
import se.dravavia.tesapp.data.record.AlarmRecord
import se.dravavia.tesapp.data.record.LockRecord
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration
import locks.LockListAdapter
import timber.log.Timber
import ui.selection.ActionJournalItemView

// The mode selects which click action is performed on the target with the argument.
class ClickDispatcher(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val argument = this.argument
        val target = this.target
        // Any mode that matches no branch reaches the final branch, not just one set number, so
        // such a mode needs a LockListAdapter target and a KeyLockChain argument.
        when (mode) {
            0 -> (target as VisitInfoAdapter).presenter.openExternalApp(argument as ExternalAppConfiguration)
            2 -> {
                val dialog = target as ActionJournalItemView
                dialog.callback.onConfirm(argument as Action)
                // The callback gets the chosen action before the dialog closes on this same click.
                dialog.dismiss()
            }
            6 -> {
                val alarm = argument as Alarm
                val section = target as AlarmDetailSection
                try {
                    val geoCoordinates: String = alarm.getGeoCoordinates()
                    // The alarm's coordinate string goes into the query part of a geo URI, so the
                    // map app searches for that location.
                    val uri = Uri.parse("geo:0,0?q=" + geoCoordinates)
                    val intent = Intent("android.intent.action.VIEW", uri)
                    // Tying the intent to one package means a device without that app throws
                    // ActivityNotFoundException, which the catch below only logs.
                    intent.setPackage("com.google.android.apps.maps")
                    section.activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "Failed to start maps activity")
                }
            }
            7 -> {
                val adapter = target as AlarmAdapter
                val record = argument as AlarmRecord
                val alarmListFragment = adapter.fragmentRef.fragment
                alarmListFragment.viewPresenter.acknowledgeAlarm(record)
                // Posting puts the full list refresh on the RecyclerView's message queue instead
                // of running it inside the click handler.
                adapter.recyclerView.post { adapter.notifyDataSetChanged() }
            }
            // The activity starts from the clicked view's context, not from the target, which this
            // mode does not use.
            9 -> view.context.startActivity(argument as Intent)
            11 -> {
                val fragment = (target as ColleaguesAdapter).fragment
                val phone = (argument as ColleagueInfo).getPhone()
                fragment.viewPresenter.setConfigValue(phone)
            }
            14 -> (target as LockRecordAdapter).listener.toggleLock((argument as LockRecord).lockIdentifier())
            else -> (target as LockListAdapter).presenter.showLockItem(argument as KeyLockChain)
        }
    }
}
