/*
 * Shows the recently viewed products passed to setItems and hands a tapped product to
 * onProductSelected. Each bind reads the store configuration and settings from ApiData for the
 * currency symbol and the price format. It loads the product's first image with Coil, using the
 * theme's placeholder.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import coil.load
import com.galrerel.cherokee.index.citizen.co.za.databinding.LayoutItemRecentProductsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

/** The home screen's recently viewed products: image, name and price; a tap passes the product on. */
class RecentProductsAdapter(private val onProductSelected: (Value) -> Unit) :
    RecyclerView.Adapter<RecentProductsAdapter.Holder>() {
    /**
     * Replaced as a whole by setItems and never changed in place.
     */
    private var items: List<Value> = emptyList()

    class Holder(val binding: LayoutItemRecentProductsBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<Value>) {
        items = list
        // Every row is redrawn, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutItemRecentProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        val context = holder.itemView.context
        val defaultData = ApiData.getInstance().getDefaultData(context)
        // Only the first image of the product is loaded.
        holder.binding.ivRecentProduct.load(product.images?.firstOrNull()?.src) { placeholder(AMSThemeColorUtils.getPlaceHolderImage()) }
        holder.binding.tvRecentProductName.text = AMSViewUtils.asHtmlString2(product.name)
        // A sale price, when present, is shown in place of the regular one: regular "20" on sale
        // at "15" shows 15, while a product not on sale gets "" for sale and shows 20.
        val (regular, sale) = AppUtils.getPrices(product, defaultData)
        holder.binding.tvRecentProductPrice.text = AppUtils.formatPrice(sale.ifEmpty { regular },
            ApiData.getInstance().getSettingsData(context) as? SettingsData, AMSViewUtils.asHtmlString2(defaultData.currency_symbol))
        holder.itemView.setOnClickListener { onProductSelected(product) }
    }
}
