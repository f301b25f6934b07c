package app.screens

import android.os.Bundle
import app.callbacks.BaseFragment
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData

/**
 * A product category tapped in a list (its id, name and product count): opens that category's
 * products; a category with no products opens nothing.
 */
class CartQuantityHandler(private val owner: BaseFragment<*, *, *>) : (String, String, String) -> Unit {
    override fun invoke(id: String, name: String, count: String) {
        if (count == "0") return
        val url = ApiData.getInstance().getDefaultData(owner.requireContext()).api_version_info?.api_ams_wc_get_products?.apiUrl
        owner.showFragment(ProductListFragment().apply {
            arguments = Bundle().apply {
                putString("product_url", "$url?category=$id")
                putString("productListTitle", name)
            }
        })
    }
}
