/*
 * Handles a cart verification result. On success it hides the progress bar, reads the locally
 * stored cart and walks the response's line items, removing from the fragment's cart every product
 * reported out of stock. Any other result only hides the progress bar.
 */
package app.screens

import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.VerifyCartItemsResponse

class CartResourceHandler(
    private val fragment: CartFragment,
) : (Resource<VerifyCartItemsResponse>) -> Unit {

    override fun invoke(it: Resource<VerifyCartItemsResponse>) {
        if (it is Resource.Success) {
            fragment.binding.progressBar.visibility = View.GONE
            val remoteCartItems =
                ApiData.getInstance()
                    .getCartProducts(fragment.requireContext())
            val responseCartItems = it.value
            // Removes the local cart entry of every line item reported as out of stock
            responseCartItems.line_items?.forEach { i ->
                val stockQuantity = i.stock_quantity?.toString()?.toDoubleOrNull() ?: 0.0
                val stockStatus = i.stock_status ?: ""
                // Both conditions must hold: quantity 0 with status instock keeps the item, and so
                // does quantity 3 with status outofstock.
                if ((stockQuantity < 1.0) && (stockStatus == "outofstock")) {
                    val deletePos =
                        fragment.cartProducts.indexOfFirst { it.id.toString() == i.product_id }
                    fragment.removeItem(deletePos)
                }
            }
        } else {
            fragment.binding.progressBar.visibility = View.GONE
        }
    }
}
