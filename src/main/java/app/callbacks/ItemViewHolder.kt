package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of GenericAdapter: the adapter's bind function fills its view. */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
