package visit

import alarm.ui.AlarmAdapter
import alarms.AlarmListAdapter
import alarms.AlarmPresenceAdapter
import android.os.Bundle
import android.view.View
import alerts.ui.BaseActivity
import bluetooth.BluetoothSettings
import app.colleagues.ColleaguesAdapter
import device.DeviceDialogFragment
import externalapp.ExternalAppFragment
import input.InputDialog
import items.SelectionItem
import ui.selection.ActionJournalItemView
import lockselect.LockSelectAdapter
import presenters.ColleagueInfoPresenter
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.models.Action
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.ColleagueInfo
import se.dravavia.tesapp.data.models.Presence
import se.dravavia.tesapp.data.record.AlarmRecord
import se.dravavia.tesapp.data.record.LockRecord
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration
import selection.SelectionAdapter

// Click listener shared by many views; kind selects which body runs.
class ActionClickListener2(val kind: Int, val target: Any?,
                           val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = payload
        val owner = target
        // Each kind expects a specific target and payload type; a mismatch throws
        // ClassCastException on click.
        when (kind) {
            0 -> (owner as DateRangeDialog).let {
                val startDate = it.startCalendar
                val endDate = it.endCalendar

                // Equal start and end dates are accepted. Only a start after the end is rejected,
                // and then the dialog stays open.
                if (startDate <= endDate) {
                    val start = startDate.time
                    val end = endDate.time
                    (it.listener.target as VisitListFragment).presenter.onDateRangeSelected(
                        start,
                        end
                    )
                    it.close()
                } else {
                    (item as BluetoothSettings).showMessage(R.string.date_range_not_valid)
                }
            }
            1 -> (owner as ActionJournalItemView).callback.onActionClicked(item as Action?)
            2 -> {
                val activity = owner as BaseActivity
                val dialog = DeviceDialogFragment()
                val b = Bundle()
                b.putString("device_address", item as String?)

                dialog.setArguments(b)
                activity.showDialogFragment(dialog)
            }
            3 -> {
                val fragment = owner as ExternalAppFragment
                // Only the first configuration in the list is used. An empty list throws
                // IndexOutOfBoundsException.
                fragment.presenter.openExternalApp(fragment.getContext(), (item as List<*>)[0] as ExternalAppConfiguration?)
            }
            4 -> (owner as AlarmListAdapter).let {
                val itemView = (item as AlarmListAdapter.ViewHolder)

                // The row returns to its content layout before the alarm is handled with false.
                itemView.actionLayout.visibility = View.GONE
                itemView.contentLayout.visibility = View.VISIBLE
                val fragmentRef = it.fragmentRef
                // The adapter position is read at click time. A holder with no valid position
                // would fail the index.
                val record = it.records[itemView.adapterPosition]
                fragmentRef.fragment.presenter.handleAlarm(record, false)
                it.notifyDataSetChanged()
            }
            5 -> (owner as AlarmPresenceAdapter).let {
                val record = it.items[(item as AlarmPresenceAdapter.AlarmViewHolder).adapterPosition] as AlarmRecord
                // Alarm rows pass origins[0] and presence rows pass origins[1], so origins needs
                // at least two entries.
                it.navigator.showPerson(record.ssn(), it.origins[0])
            }
            6 -> (owner as AlarmPresenceAdapter).listener.onPresenceClicked(item as Presence?)
            7 -> (owner as AlarmPresenceAdapter).let {
                val adapterPosition = (item as AlarmPresenceAdapter.PresenceViewHolder).adapterPosition
                // The item at this position must be a Presence; an alarm row there throws at the
                // cast.
                val presence = it.items[adapterPosition] as Presence
                it.navigator.showPerson(presence.personSsn, it.origins[1])
            }
            8 -> {
                val adapter = owner as AlarmAdapter
                val alarm = item as Alarm?
                adapter.alarmListener?.onAlarmClicked(alarm)
            }
            9 -> {
                val fragment = (owner as ColleaguesAdapter).fragment
                val personnelCode = (item as ColleagueInfo).personnelCode
                (fragment.presenter as ColleagueInfoPresenter).onPersonnelCodeClicked(personnelCode)
            }
            10 -> (owner as LockSelectAdapter).listener.onLockSelected((item as LockRecord).lockIdentifier())
            11 -> (owner as SelectionAdapter).listener.onItemSelected(item as SelectionItem?)
            else -> (owner as InputDialog).let {
                val first = it.firstValue
                val second = it.secondValue
                (item as InputDialog.Listener).onInput(first, second)
            }
        }
    }
}
