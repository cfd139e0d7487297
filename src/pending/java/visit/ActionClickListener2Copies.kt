package visit

import alarms.AlarmListAdapter
import alarms.AlarmPresenceAdapter
import externalapp.ExternalAppFragment
import input.InputDialog
import lockselect.LockSelectAdapter
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.Presence
import se.dravavia.tesapp.data.record.AlarmRecord
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration

/*
 * Branches of ActionClickListener2.onClick() that nothing creates (kinds 0, 3, 5, 6, 7 and 8) and
 * whose targets (VisitListFragment, ExternalAppFragment, AlarmPresenceAdapter, ...) exist nowhere
 * in the program. Kept aside here, not compiled.
 */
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
            3 -> {
                val fragment = owner as ExternalAppFragment
                // Only the first configuration in the list is used. An empty list throws
                // IndexOutOfBoundsException.
                fragment.presenter.openExternalApp(fragment.getContext(), (item as List<*>)[0] as ExternalAppConfiguration?)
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
