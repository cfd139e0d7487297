/*
 * Routes a view click to one of several owners by casting the stored target and payload to the
 * types a kind expects and calling into them. Kinds 1, 2, 4, 9, 10 and 11 have their own bodies,
 * and every other kind falls to the message-dialog branch. A listener built with a kind whose
 * target or payload does not match fails with a ClassCastException on click.
 */
package visit

import alarm.ui.AlarmAdapter
import alarms2.AlarmMessageDialog
import android.os.Bundle
import android.view.View
import alerts.ui.BaseActivity
import bluetooth.BluetoothSettings
import app.colleagues.ColleaguesAdapter
import device.DeviceDialogFragment
import app.model.KeyLockChain
import ui.selection.ActionJournalItemView
import app.lock.list.LockRecordAdapter
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.models.Action
import se.dravavia.tesapp.data.models.ColleagueInfo
import se.dravavia.tesapp.data.record.LockRecord
import locks.LockListAdapter

// Click listener shared by many views; kind selects which body runs.
class ActionClickListener2(val kind: Int, val target: Any?,
                           val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = payload
        val owner = target
        when (kind) {
            1 -> (owner as ActionJournalItemView).callback.onEnd(item as Action?)
            2 -> {
                val activity = owner as BaseActivity
                val dialog = DeviceDialogFragment()
                val b = Bundle()
                // The address reaches the dialog through its arguments bundle under
                // device_address; a null payload stores a null string.
                b.putString("device_address", item as String?)

                dialog.setArguments(b)
                activity.showDialogFragment(dialog)
            }
            4 -> (owner as AlarmAdapter).let {
                val itemView = (item as AlarmAdapter.AlarmViewHolder)

                // Swaps the row from its action panel back to its content panel before the alarm
                // state is set to false.
                itemView.actionLayout.visibility = View.GONE
                itemView.contentLayout.visibility = View.VISIBLE
                val fragmentRef = it.fragmentRef
                // The position is read at click time, so the record matches the row's current
                // place in records.
                val record = it.records[itemView.adapterPosition]
                fragmentRef.fragment.viewPresenter.setAlarmState(record, false)
                // Refreshes every row, not only the clicked one.
                it.notifyDataSetChanged()
            }
            9 -> {
                val fragment = (owner as ColleaguesAdapter).fragment
                val personnelCode = (item as ColleagueInfo).personnelCode
                fragment.viewPresenter.setConfigKey(personnelCode)
            }
            10 -> (owner as LockRecordAdapter).listener.toggleLock((item as LockRecord).lockIdentifier())
            11 -> (owner as LockListAdapter).presenter.showLockItem(item as KeyLockChain?)
            else -> (owner as AlarmMessageDialog).let {
                // The dialog's current primary and secondary texts go to the listener held as
                // payload.
                val first = it.primaryText
                val second = it.secondaryText
                (item as AlarmMessageDialog.MessageListener).onValuesChanged(first, second)
            }
        }
    }
}
