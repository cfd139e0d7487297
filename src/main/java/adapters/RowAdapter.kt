package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over [items]: each row inflates [layoutId] and [binder] fills it. With
 * [onItemClick] set, a tap on a row hands over that row's item.
 */
class RowAdapter<T>(
    private val items: List<T>,
    private val layoutId: Int,
    private val binder: (View, T) -> Unit,
    private val onItemClick: ((T) -> Unit)?
) : RecyclerView.Adapter<RowAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        binder(holder.itemView, item)
        onItemClick?.let { click -> holder.itemView.setOnClickListener { click(item) } }
    }
}
