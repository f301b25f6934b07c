package app.screens

import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The order details screen's callbacks, by code: 0 a tapped line item (opens its product), 1 the
 * translated title, 2 the order to show, 3 the translated shipping heading.
 */
class OrderDetailsCallback(private val fragment: OrderDetailsFragment, private val code: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.getBinding()
        when (code) {
            0 -> {
                val productId = ((value as Map<*, *>)["product_id"] as? Number)?.toLong() ?: return
                fragment.showFragment(ProductDetailsFragment.newInstance(productId.toString()))
            }
            1 -> {
                binding.amsTitleBar.setTitleBarHeading(value as String)
                binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
            }
            2 -> {
                val order = value as CreateOrderResponse
                fragment.showLineItems(order)
                fragment.showOrderTotals(order)
                val payUrl = order.order_checkout_payment_url.takeUnless { it.isNullOrEmpty() } ?: order.payment_url
                // An order still waiting for its payment can be paid from here (not an in-app purchase).
                val unpaid = order.status in setOf("pending", "failed", "on-hold") && !payUrl.isNullOrEmpty() && !fragment.isIap
                binding.btnPay.visibility = if (unpaid) View.VISIBLE else View.GONE
                binding.btnPay.setOnClickListener(MultiActionClickListener(order, fragment, 4, binding.btnPay))
            }
            else -> binding.tvShippingHeading.text = value as String
        }
    }
}
