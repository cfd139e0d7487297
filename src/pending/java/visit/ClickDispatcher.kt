package visit

import app.alarm4.AlarmDetailSection
import alarm.ui.AlarmAdapter
import alarmlist.PresenceAdapter
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import base.BaseDrawerActivity
import clientinfo.ClientInfoFragment
import clientinfo.ListDialogClick
import colleaguelist.ColleagueAdapter
import dialog.BaseDialog
import dispatch.PostedRunnable
import java.util.Date
import lockinstall.LockItemAdapter
import locks.ClientView
import locks.LockAdapter
import logging.AppLog
import model.SelectableItem
import presenters.ColleaguePresenter
import se.dravavia.tesapp.activities.AlarmActivity
import se.dravavia.tesapp.data.identifier.LockIdentifier
import se.dravavia.tesapp.data.models.Action
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.ColleagueInfo
import se.dravavia.tesapp.data.models.Presence
import se.dravavia.tesapp.data.record.AlarmRecord
import se.dravavia.tesapp.data.record.LockRecord
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration
import selection.SelectableItemAdapter
import system.IntentLauncher
import ui.selection.ActionSelectionDialog
import visitoptions.VisitOptionsAdapter

// The mode selects which click action is performed on the target with the argument.
class ClickDispatcher(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Each mode casts target and argument to its own types. A wrong pairing throws
     * ClassCastException when the view is clicked.
     */
    override fun onClick(view: View) {
        val argument = this.argument
        val target = this.target
        when (mode) {
            0 -> (target as ExternalAppAdapter).listener.onExternalAppClicked(argument as ExternalAppConfiguration)
            1 -> (target as BaseMvpFragment).presenter.onDateSelected(argument as Date)
            2 -> {
                val dialog = target as ActionSelectionDialog
                dialog.actionListener.onActionSelected(argument as Action)
                // The dialog closes only after the listener returns. If the listener throws, the
                // dialog stays open.
                dialog.close()
            }
            3 -> {
                val drawerMode = BaseDrawerActivity.drawerMode
                val context: Context = target as BaseDrawerActivity
                val intent = Intent(context, AlarmActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(67108864)
                intent.putExtra("disable_drawer", true)
                intent.putExtra("alarm_badge_clicked", true)
                val activity: Activity = argument as BaseDrawerActivity
                // An AlarmActivity that started the click is finished before the new AlarmActivity
                // is started.
                if (activity is AlarmActivity) {
                    activity.finish()
                }
                context.startActivity(intent)
            }
            4 -> {
                val coordinates = argument as String
                val fragment: Fragment = target as ClientInfoFragment
                try {
                    // The coordinates go into the URI unencoded. For example, "59.33,18.06"
                    // becomes "geo:0,0?q=59.33,18.06".
                    val uri = Uri.parse("geo:0,0?q=" + coordinates)
                    val intent = Intent("android.intent.action.VIEW", uri)
                    // Tying the intent to the maps package means startActivity throws when that
                    // app is missing. The catch below only logs it, so the click has no other
                    // effect.
                    intent.setPackage("com.google.android.apps.maps")
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.logException(e, "Failed to start maps activity")
                }
            }
            5 -> {
                val fragment: Fragment = target as ClientInfoFragment
                val builder = BaseDialog(fragment.getActivity())
                val activity = fragment.getActivity()
                val names = ArrayList<String>()
                val configurations = argument as List<*>
                for (configuration in configurations) {
                    names.add((configuration as ExternalAppConfiguration).name)
                }
                val adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, names)
                builder.setTitleResource(2131952170)
                // -1 leaves no item preselected. ListDialogClick gets the same configurations list
                // that the names were built from in order, so a chosen index maps to its
                // configuration.
                builder.setChoiceItems(adapter, -1, ListDialogClick(0, fragment, configurations, builder))
                builder.create()
                builder.show()
            }
            6 -> {
                val alarm = argument as Alarm
                val section = target as AlarmDetailSection
                try {
                    val geoCoordinates: String = alarm.getGeoCoordinates()
                    val uri = Uri.parse("geo:0,0?q=" + geoCoordinates)
                    val intent = Intent("android.intent.action.VIEW", uri)
                    intent.setPackage("com.google.android.apps.maps")
                    section.activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.logException(e, "Failed to start maps activity")
                }
            }
            7 -> {
                val itemActions = (target as AlarmAdapter.SwipeCallback).owner.itemActions
                val record = argument as AlarmRecord
                val alarmListFragment = itemActions.fragment
                alarmListFragment.viewPresenter.onAlarmHandled(record)
                // The presenter hears about the handled alarm first. The follow-up is posted, so
                // it runs later on the view's message queue.
                alarmListFragment.recyclerView.post(PostedRunnable(26, itemActions))
            }
            8 -> {
                val adapter = target as PresenceAdapter
                // The holder's b() value indexes presences. entries.get(0) throws when entries is
                // empty.
                val presence = adapter.presences.get((argument as PresenceAdapter.PresenceViewHolder).adapterPosition) as Presence
                adapter.listener.onPresenceClicked(presence.getPersonSsn(), adapter.entries.get(0))
            }
            9 -> (target as IntentLauncher).activity.startActivity(argument as Intent)
            10 -> {
                val adapter = target as VisitOptionsAdapter
                val holder = argument as VisitOptionsAdapter.OptionViewHolder
                val listener = adapter.optionListener
                // When no option listener is set, the click is ignored.
                if (listener != null) {
                    listener.onOptionSelected(adapter.options.get(holder.adapterPosition))
                }
            }
            11 -> {
                val fragment = (target as ColleagueAdapter).fragment
                val phone = (argument as ColleagueInfo).getPhone()
                (fragment.presenter as ColleaguePresenter).callPhone(phone)
            }
            12 -> (target as LockAdapter).lockListener.onLockSelected((argument as LockRecord).lockIdentifier())
            13 -> (target as ClientView).presenter.onLockClicked(argument as LockIdentifier)
            14 -> (target as LockItemAdapter).lockCallback.onLockPicked((argument as LockRecord).lockIdentifier())
            else -> (target as SelectableItemAdapter).selectionListener.onItemSelected(argument as SelectableItem)
        }
    }
}
