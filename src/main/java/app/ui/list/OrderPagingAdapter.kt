/*
 * Binds the paged orders of My Orders into plain text rows. Items arrive as Any, so both binding
 * and diffing cast them to CreateOrderResponse, and other items are skipped or have no id. A row's
 * tap goes through DispatchClickListener kind 2 with this adapter and the order. onOrderCreated
 * passes an order and both flags on to itemClickHandler.
 */
package app.ui.list

import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The paged orders of My Orders: number, status and total of each; a tap hands the order to
 * [itemClickHandler] (not pending, [isEnabled] = in-app purchases on) to show its details.
 */
class OrderPagingAdapter(
    val scope: CoroutineScope,
    val isEnabled: Boolean,
    val itemClickHandler: (CreateOrderResponse, Boolean, Boolean) -> Unit,
) : PagingDataAdapter<Any, OrderPagingAdapter.OrderHolder>(SAME_ORDER) {

    class OrderHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun onOrderCreated(order: CreateOrderResponse, orderPending: Boolean, iapEnabled: Boolean) =
        itemClickHandler(order, orderPending, iapEnabled)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        // A not-yet-loaded placeholder (null) or a non-order item returns early and leaves the row
        // as it was last bound.
        val order = getItem(position) as? CreateOrderResponse ?: return
        // The symbol arrives HTML-encoded and is decoded before the total, e.g. "&euro;" and
        // "25.00" give "€25.00".
        val total = "${Html.fromHtml(order.currency_symbol ?: "", Html.FROM_HTML_MODE_LEGACY)}${order.total ?: ""}"
        holder.text.text = holder.text.context.getString(R.string.order_line, order.id.toString(), order.status ?: "", total)
        holder.text.setOnClickListener(DispatchClickListener(2, this, order))
    }

    private companion object {
        val SAME_ORDER = object : DiffUtil.ItemCallback<Any>() {
            // Two items that are not orders both give a null id here, so they count as the same
            // item.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as? CreateOrderResponse)?.id == (newItem as? CreateOrderResponse)?.id
            // Contents are compared with equals on the whole item.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
