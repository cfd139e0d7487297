package visit

import alarmlist.PresenceAdapter
import android.app.Activity
import android.content.Context
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import base.BaseDrawerActivity
import clientinfo.ClientInfoFragment
import clientinfo.ListDialogClick
import dialog.BaseDialog
import java.util.Date
import locks.ClientView
import locks.LockAdapter
import logging.AppLog
import se.dravavia.tesapp.activities.AlarmActivity
import se.dravavia.tesapp.data.identifier.LockIdentifier
import se.dravavia.tesapp.data.models.Presence
import visitoptions.VisitOptionsAdapter

/*
 * Branches of ClickDispatcher.onClick() that nothing creates (modes 1, 3, 4, 5, 8, 10, 12 and 13)
 * and whose targets (ClientInfoFragment, BaseDrawerActivity, PresenceAdapter, ...) exist nowhere in
 * the program. Kept aside here, not compiled.
 */
            1 -> (target as BaseMvpFragment).presenter.onDateSelected(argument as Date)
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
            8 -> {
                val adapter = target as PresenceAdapter
                // The holder's b() value indexes presences. entries.get(0) throws when entries is
                // empty.
                val presence = adapter.presences.get((argument as PresenceAdapter.PresenceViewHolder).adapterPosition) as Presence
                adapter.listener.onPresenceClicked(presence.getPersonSsn(), adapter.entries.get(0))
            }
            10 -> {
                val adapter = target as VisitOptionsAdapter
                val holder = argument as VisitOptionsAdapter.OptionViewHolder
                val listener = adapter.optionListener
                // When no option listener is set, the click is ignored.
                if (listener != null) {
                    listener.onOptionSelected(adapter.options.get(holder.adapterPosition))
                }
            }
            12 -> (target as LockAdapter).lockListener.onLockSelected((argument as LockRecord).lockIdentifier())
            13 -> (target as ClientView).presenter.onLockClicked(argument as LockIdentifier)
