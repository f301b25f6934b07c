/*
 * Click listener that opens a ProductListFragment for on-sale products. It reads the sort order
 * from saved settings and builds the product and filter URLs by adding ?on_sale=1 to the default
 * data's endpoints. It passes these, the decoded item label and fixed title and sticky values
 * through the argument bundle, then shows the fragment.
 */
package app.screens

import android.os.Bundle
import android.text.Html
import android.view.View
import app.utils.AppUtils
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardDataItem

class SaleProductsClickHandler(
    val fragment: HomeFragment,
    val item: DashboardDataItem,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val listFragment = ProductListFragment()
        val apiData = ApiData.getInstance()
        val context = fragment.requireContext()
        val pair = AppUtils.getSortParams(apiData.getSettingsData(context))
        val orderBy = pair.first as String?
        val order = pair.second as String?
        val bundle = Bundle()
        val title = item.label
        // A null label gives an empty title, and any HTML entities in the label are decoded first.
        bundle.putString("postTitle", Html.fromHtml(title ?: "", 0).toString())
        val productUrl = StringBuilder().append(fragment.defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl).append("?on_sale=1").toString()
        bundle.putString("product_url", productUrl)
        bundle.putString("order", order)
        bundle.putString("order_by", orderBy)
        val filterUrl = StringBuilder().append(fragment.defaultData.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl).append("?on_sale=1").toString()
        bundle.putString("filter_url", filterUrl)
        bundle.putString("productListTitle", "Sale Products")
        bundle.putBoolean("is_sticky", true)
        listFragment.arguments = bundle
        fragment.showFragment(listFragment)
    }
}
