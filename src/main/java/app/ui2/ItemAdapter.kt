/*
 * Shows a list in a RecyclerView with one layout for every row. The caller's binder fills each
 * inflated row, and an optional listener receives the row view and its item on click. The list is
 * mutated in place, and refresh then redraws every row.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class ItemAdapter<T: Any>(
    val items: ArrayList<T>,
    private val layoutResId: Int,
    private val binder: (View, T) -> Unit,
    private val clickListener: ((View, T) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return ItemViewHolder(v)
    }

    /**
     * The click listener is set on every bind, so a recycled row always reports the item it
     * currently shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // This cast cannot fail, because onCreateViewHolder only ever creates ItemViewHolder.
        holder as ItemViewHolder
        val root = holder.itemView
        binder.invoke(root, item)
        clickListener?.let { handler ->
            root.setOnClickListener { handler(root, item) }
        }
    }

    /** The items were replaced in place: show them. */
    fun refresh() = notifyDataSetChanged()

    internal class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
