/*
 * RecyclerView adapter that inflates one layout for every row and passes each bind to the onBind
 * lambda with the position, item, whole list and row view.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GenericAdapter<T>(
    private val layoutResId: Int,
    dataSet: List<T>,
    private val disableRecycling: Boolean,
    private val onBind: (position: Int, item: T, dataSet: List<T>, itemView: View) -> Unit
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Holds the given list reference. updateItems swaps it and rebinds every row.
     */
    private var items: List<T> = dataSet

    /**
     * The list reference is kept, not copied, and every row is rebound with no item animations.
     */
    fun updateItems(newList: List<T>) {
        items = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A non-recyclable holder is never reused for another position, so view state set in
        // onBind stays with its row.
        if (disableRecycling) {
            holder.setIsRecyclable(false)
        }
        onBind(
            position,
            items[position],
            items,
            holder.itemView
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        val v = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return ItemViewHolder(v)
    }
}
