package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem

/** A cart line: name, price, quantity with plus and minus, and delete. */
class CartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.tvProductName)
    val price: TextView = itemView.findViewById(R.id.tvProductPrice)
    val quantity: TextView = itemView.findViewById(R.id.tvQuantity)
    val plus: View = itemView.findViewById(R.id.btnPlus)
    val minus: View = itemView.findViewById(R.id.btnMinus)
    val delete: View = itemView.findViewById(R.id.btnDelete)
}

/**
 * The cart's lines. [onChange] gets (item, remove, position, quantity): remove is false for a new
 * quantity and true when the line is to be deleted (minus on quantity 1 deletes too).
 */
class CartItemsAdapter(
    var items: MutableList<CartProductItem>,
    private val priceText: (String) -> String,
    private val onChange: (CartProductItem, Boolean, Int, Int) -> Unit
) : RecyclerView.Adapter<CartItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CartItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_product, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        val item = items[position]
        val qty = item.quantity.toIntOrNull() ?: 1
        holder.name.text = item.name
        holder.price.text = priceText(item.price)
        holder.quantity.text = qty.toString()
        holder.plus.setOnClickListener { onChange(item, false, holder.bindingAdapterPosition, qty + 1) }
        holder.minus.setOnClickListener { onChange(item, qty <= 1, holder.bindingAdapterPosition, qty - 1) }
        holder.delete.setOnClickListener { onChange(item, true, holder.bindingAdapterPosition, qty) }
    }
}
