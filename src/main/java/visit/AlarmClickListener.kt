/*
 * Handles a click in one of two ways, chosen by kind and by casting host, first and second to the
 * matching types. Kind 2 opens a 24-hour time picker for a ShiftEditor, starting at the time in
 * the given Calendar, and hands the editor, calendar and text view to TimeSetCallback. Every other
 * kind fills a person list into a title-less dialog with no dimming. The fragment keeps that
 * dialog, and it is placed beside the clicked view.
 */
package visit

import android.app.Dialog
import android.app.TimePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.shift.ShiftEditor
import app.ui2.ViewPositioner
import se.dravavia.tesapp.R
import ui.persons.PersonListFragment
import ui.persons.PersonRowAdapter
import items.PersonItem
import java.util.Calendar
import java.util.LinkedList

/**
 * kind selects how host, first and second are cast, and a mismatched host throws
 * ClassCastException on click. Any kind other than 2 opens the person list popup; kinds 0
 * (DateRangeDialog) and 1 (an alarm row), which nothing builds, are set aside in
 * AlarmClickListenerCopies.
 */
class AlarmClickListener(val host: Any, val first: Any, val second: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        var calendar: Calendar
        when (this.kind) {
            2 -> {
                val b = host as ShiftEditor
                calendar = first as Calendar
                val textView2 = second as TextView
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, and true selects
                // the 24-hour clock.
                TimePickerDialog(b.context, TimeSetCallback(b, calendar, textView2, 1), calendar.get(11), calendar.get(12), true).show()
            }
            else -> {
                val b = host as PersonListFragment
                val from = LayoutInflater.from(b.getHostActivity())
                // The parent may be null. Because attachToRoot is false, it only supplies layout
                // params and the view is not added to it.
                val viewGroup = b.rootView.parent as ViewGroup?
                val inflate = from.inflate(R.layout.layout_person_list_dialog, viewGroup, false) as ViewGroup
                // -2 is WRAP_CONTENT, so the popup sizes itself to the list.
                inflate.layoutParams = ViewGroup.LayoutParams(-2, -2)
                val listView: ListView = inflate.findViewById(R.id.list)
                val personRowAdapter1 = PersonRowAdapter(b.getHostActivity(), R.layout.layout_generic_row, second as LinkedList<PersonItem>)
                listView.adapter = personRowAdapter1
                listView.onItemClickListener = ItemSelectListener(b, personRowAdapter1, 1)
                val dialog = Dialog(b.getHostActivity())
                // Feature 1 is Window.FEATURE_NO_TITLE.
                dialog.requestWindowFeature(1)
                b.dialog = dialog
                dialog.setContentView(inflate)
                val window0 = dialog.getWindow()
                val attributes0 = window0!!.getAttributes()
                attributes0.width = -2
                attributes0.height = -2
                window0.setAttributes(attributes0)
                // Flag 2 is FLAG_DIM_BEHIND, so the screen behind the popup stays undimmed.
                window0.clearFlags(2)
                // Place the popup next to the clicked view
                val iArr = ViewPositioner.computePopupLocation(inflate, first as View)
                // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so the x and y set below are offsets
                // from the top-left corner.
                window0.setGravity(51)
                attributes0.x = iArr[0]
                attributes0.y = iArr[1]
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }
        }
    }
}
