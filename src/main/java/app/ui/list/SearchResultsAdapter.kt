/*
 * Lists search results in the platform's simple one-line rows. items is public and mutable so that
 * it can be replaced from outside. A Value shows its name, any other item its toString, and a null
 * item shows an empty row.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemViewHolder
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

/** The search screen's result rows: a product's name (any other item as its text); SwitchRunnable 3 swaps [items]. */
class SearchResultsAdapter(var items: ArrayList<Any?>) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The cast below relies on the root of simple_list_item_1 being a TextView.
        val item = items[position]
        (holder.itemView as TextView).text = if (item is Value) item.name else item?.toString()
    }
}
