/*
 * Routes three-argument click callbacks by kind. Kinds 0 and 1 both pass a post list item, a flag
 * and a number to the product details page handler. Any other kind reads the arguments as a
 * created order, a pending flag and an in-app-purchase flag, and opens the next checkout screen.
 */
package app.screens

import android.os.Bundle
import app.callbacks.BaseFragment
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse

internal class ItemClickHandler(
    private val target: BaseFragment<*, *, *>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (kind) {
            0 -> (target as ProductDetailsFragment).onItemClickedPageDetail(
                first as AMSPostListValue,
                second as Boolean,
                (third as Number).toInt(),
            )

            1 -> (target as ProductDetailsFragment).onItemClickedPageDetail(
                first as AMSPostListValue,
                second as Boolean,
                (third as Number).toInt(),
            )

            else -> {
                val response = first as CreateOrderResponse
                val orderPending = second as Boolean
                val iapEnabled = third as Boolean
                val fragment = target as CheckoutFragment
                // A pending order opens the payment page with the order's URL, id and key.
                // Otherwise the response goes to the shared order store and the in-app purchase
                // screen opens.
                if (orderPending) {
                    fragment.showFragment(
                        PaymentPageFragment().apply {
                            arguments = Bundle().apply {
                                putString(
                                    "payment_url",
                                    if (!response.order_checkout_payment_url.isNullOrEmpty()) {
                                        response.order_checkout_payment_url
                                    } else {
                                        response.payment_url
                                    },
                                )
                                // The id goes through toString, so a numeric id such as 42 is
                                // stored as "42".
                                putString("order_id", response.id.toString())
                                putString("order_key", response.order_key)
                                putBoolean("from_my_order", true)
                            }
                        }
                    )
                } else {
                    (fragment.orderStore.value).orderResponse.value = response
                    // The response was written to the order store before showFragment is called
                    // for the purchase screen.
                    fragment.showFragment(
                        InAppPurchaseFragment().apply {
                            arguments = Bundle().also {
                                // The is_iap argument carries the third callback argument
                                // unchanged.
                                it.putBoolean("is_iap", iapEnabled)
                            }
                        }
                    )
                }
            }
        }
    }
}
