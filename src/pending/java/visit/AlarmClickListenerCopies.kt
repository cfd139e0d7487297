package visit

/*
 * Kinds of AlarmClickListener.onClick() that the program never builds, kept aside here and not
 * compiled: kind 0 is made only by DateRangeDialog (as TimePickerClickListener), which nothing
 * opens, and kind 1's AlarmHolder and AlarmFragment exist nowhere in the program.
 */

import alarm.AlarmFragment
import alarm.AlarmHolder
import se.dravavia.tesapp.data.models.Alarm

            0 -> {
                val b = host as DateRangeDialog
                calendar = first as Calendar
                val textView = second as TextView
                // The picker opens at the calendar's hour of day and minute, in 24-hour format.
                TimePickerDialog(b.activity, TimeSetCallback(b, calendar, textView, 0), calendar.get(11), calendar.get(12), true).show()
            }
            1 -> {
                val b = host as AlarmHolder
                val alarm = first as Alarm
                val animatedRow = second as AlarmHolder.AnimatedRow
                // With no adapter the click does nothing: the alarm stays undismissed and the row
                // keeps animating.
                b.adapter?.let {
                    val fragment = it.target as AlarmFragment
                    fragment.presenter.dismissAlarm(alarm)
                    val baseActivity = fragment.alarmActivity
                    if (baseActivity != null) {
                        // The timeout starts only when the fragment has an alarm activity.
                        baseActivity.startTimeout(120)
                    }
                    animatedRow.rowView.clearAnimation()
                }
            }
