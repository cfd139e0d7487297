package app.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.OverviewItem
import items.RelativeItem

/**
 * The rows under the person header: one text row per relative. A click hands the relative's
 * contact to [listener].
 */
class ConfigAdapter(context: Context, val layoutId: Int) : ArrayAdapter<Any>(context, layoutId) {
    var listener: ((OverviewItem) -> Unit)? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = (convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)) as TextView
        val item = getItem(position) as RelativeItem
        row.text = item.toString()
        row.setOnClickListener { listener?.invoke(item.contact) }
        return row
    }
}
